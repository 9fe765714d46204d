// Stand-in for Bukkit's configuration.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
	public Map<String, Object> values;

	/**
	 * Returns this object itself, whereas Bukkit returns a separate FileConfigurationOptions
	 * object.
	 */
	public FileConfiguration options() { return this; }
	// Defaults are always held.
	public void copyDefaults(boolean copyDefaults) {}

	public String getString(String path) {
		Object value = values;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map) value).get(key) : null;
		return value == null ? null : value.toString();
	}
}
