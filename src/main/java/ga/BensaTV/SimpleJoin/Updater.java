/*
 * Starts, from its own constructor, a thread that fetches the project's file list as JSON,
 * compares the last entry's version with the running one and, when they differ, saves that
 * download into an update folder beside the data folder.
 */
package ga.BensaTV.SimpleJoin;

import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

import com.google.gson.Gson;

/** Downloads the newest file, if not the running version, for the next start. */
public class Updater extends Thread {

	public enum UpdateType {
		DEFAULT
	}

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		super(() -> {
			try {
				URL list = new URL(System.getProperty("simplejoin.updatehost", "https://servermods.forgesvc.net") + "/servermods/files?projectIds=" + id);
				// Oldest first, named "SimpleJoin v1.1" and so on.
				Map[] files = new Gson().fromJson(new InputStreamReader(list.openStream(), "UTF-8"), Map[].class);
				Map latest = files[files.length - 1];
				String name = (String) latest.get("name");
				// The greedy pattern drops everything through the last whitespace and an optional
				// v, so "SimpleJoin v1.1" gives "1.1".
				if (!name.replaceAll(".*\\sv?", "").equals(plugin.getDescription().getVersion())) {
					File update = new File(plugin.getDataFolder().getParentFile(), "update");
					update.mkdirs();
					Files.copy(new URL((String) latest.get("downloadUrl")).openStream(), new File(update, file.getName()).toPath());
					if (announce) {
						System.out.println("[SimpleJoin] Downloaded " + name + ".");
					}
				}
			} catch (Exception e) {
				// An empty list, or an update file already present that Files.copy won't
				// overwrite, also lands here.
				System.out.println("[SimpleJoin] Update failed: " + e);
			}
		});
		start();
	}
}
