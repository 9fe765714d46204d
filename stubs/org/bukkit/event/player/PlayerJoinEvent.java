// Stand-in for Bukkit's join event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {
	final Player player;
	/**
	 * Starts null here, whereas Bukkit builds the event with the server's join message.
	 */
	public String message;

	public PlayerJoinEvent(Player player) { this.player = player; }
	public Player getPlayer() { return player; }
	public void setJoinMessage(String joinMessage) { message = joinMessage; }
}
