// Stand-in for a player; prints what it is shown.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public record Player(String getName, String getDisplayName, boolean hasPlayedBefore, List<String> permissions) implements CommandSender {
	public Player getPlayer() { return this; }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	/**
	 * Always null here, whereas Bukkit gives the player's current location.
	 */
	public Object getLocation() { return null; }
	public void playSound(Object location, Sound sound, float volume, float pitch) { sendMessage("sound " + sound); }
	public void sendTitle(String title, String subtitle) { sendMessage("title " + title + " / " + subtitle); }
	public void sendMessage(String message) { System.out.println(getName + ": " + message); }
}
