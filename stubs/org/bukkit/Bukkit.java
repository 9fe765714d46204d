// Stand-in for the server and its plugin manager.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {
	static Listener listener;

	public static Bukkit getPluginManager() { return new Bukkit(); }
	/**
	 * Keeps only the latest listener and ignores the plugin, whereas Bukkit registers every
	 * listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { Bukkit.listener = listener; }

	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = JavaPlugin.load("/plugin.yml");
		Map<String, Map<String, String>> commands = (Map) yml.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.file = new File(args[0]);
		plugin.dataFolder = new File(plugin.file.getParentFile(), (String) yml.get("name"));
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] w = in.nextLine().split(" ");
			Player p = players.get(w[0].matches("join|quit") ? w[1] : w[0]);
			if (w[0].equals("join")) {
				players.put(w[1], p = new Player(w[1], w[1], p != null, Arrays.asList(w).subList(2, w.length)));
				print(call(new PlayerJoinEvent(p)).message);
			} else if (w[0].equals("quit")) {
				print(call(new PlayerQuitEvent(p)).message);
			} else if (commands.containsKey(w[1]) && !plugin.onCommand(p, new Command(), w[1], Arrays.copyOfRange(w, 2, w.length))) {
				p.sendMessage(commands.get(w[1]).get("usage").replace("<command>", w[1]));
			}
		}
		plugin.onDisable();
	}

	static <E> E call(E event) throws Exception {
		// Only the exact event class matches and priority is ignored, though Bukkit orders
		// handlers by it.
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass())
				m.invoke(listener, event);
		return event;
	}

	static void print(String message) { if (message != null) System.out.println(message); }
}
