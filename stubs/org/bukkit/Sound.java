// Stand-in for Bukkit's sounds.
package org.bukkit;

public enum Sound {
	UI_TOAST_IN
}
