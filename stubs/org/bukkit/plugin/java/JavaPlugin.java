// Stand-in for Bukkit's plugin base class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	public File file, dataFolder;
	FileConfiguration config;

	public abstract void onEnable();
	public abstract void onDisable();
	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
	public File getDataFolder() { return dataFolder; }
	protected File getFile() { return file; }
	/**
	 * Rereads plugin.yml on every call, whereas Bukkit parses it once when loading the plugin.
	 */
	public PluginDescriptionFile getDescription() { return new PluginDescriptionFile(load("/plugin.yml").get("version").toString()); }
	public static Map<String, Object> load(String name) { return new Yaml().load(JavaPlugin.class.getResourceAsStream(name)); }

	public record PluginDescriptionFile(String getVersion) {}

	public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }

	public void reloadConfig() {
		config = new FileConfiguration();
		config.values = load("/config.yml");
		try (FileReader in = new FileReader(new File(dataFolder, "config.yml"))) {
			merge(config.values, new Yaml().load(in));
		} catch (IOException e) {
			// No config.yml yet.
		}
	}

	static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> set) {
		set.forEach((key, value) -> defaults.merge(key, value,
				(old, now) -> old instanceof Map && now instanceof Map ? merge((Map) old, (Map) now) : now));
		return defaults;
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try (FileWriter out = new FileWriter(new File(dataFolder, "config.yml"))) {
			new Yaml().dump(getConfig().values, out);
		} catch (IOException e) {
			// Prints to standard output, whereas Bukkit logs through the plugin's logger.
			System.out.println("Could not save config.yml: " + e);
		}
	}
}
