// Stand-in for Bukkit's quit event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {
	final Player player;
	/**
	 * Starts null here, whereas Bukkit builds the event with the server's quit message.
	 */
	public String message;

	public PlayerQuitEvent(Player player) { this.player = player; }
	public Player getPlayer() { return player; }
	public void setQuitMessage(String quitMessage) { message = quitMessage; }
}
