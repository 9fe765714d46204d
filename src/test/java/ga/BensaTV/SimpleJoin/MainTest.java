/*
 * Drives the plugin through the stub server with scripted console input and compares all printed
 * output, then checks that the updater downloads only when the listed newest version differs from
 * the running one.
 */
package ga.BensaTV.SimpleJoin;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {
	@Test
	public void serverRunsThePlugin() throws Exception {
		Path dir = Files.createTempDirectory(null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Lines are "join name permissions...", "quit name" or "name command args"; Al's second
		// join marks him as played before, which matches "§eAl joined" instead of "§eAl is new".
		System.setIn(new ByteArrayInputStream(("join Al\njoin Bo SimpleJoin.Silent\nAl simplejoin\nAl simplejoin reload\n"
				+ "join Al SimpleJoin.Reload\nAl simplejoin reload\nquit Al\nquit Bo").getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(new String[] {dir + "/SimpleJoin.jar"});
		// The stub puts the data folder beside the jar, named after plugin.yml's name.
		assertEquals(true, Files.exists(dir.resolve("SimpleJoin/config.yml")));
		assertEquals("[SimpleJoin] Autoupdate is deactivated.\nAl: sound UI_TOAST_IN\nAl: title §6Welcome / §7Al\n§eAl is new\n"
				+ "Bo: sound UI_TOAST_IN\nBo: title §6Welcome / §7Bo\nAl: §a/simplejoin reload - Reloads the plugin.\nAl: /simplejoin [reload]\n"
				+ "Al: §cNo permission, Al\nAl: /simplejoin [reload]\nAl: sound UI_TOAST_IN\nAl: title §6Welcome / §7Al\n"
				+ "§eAl joined\nAl: §aThe plugin has been reloaded.\nAl: /simplejoin [reload]\n§eAl left\n", out.toString("UTF-8"));
	}

	@Test
	public void updaterDownloadsOnlyAnotherVersion() throws Exception {
		Path dir = Files.createTempDirectory(null), files = Files.createDirectories(dir.resolve("servermods")).resolve("files");
		System.setProperty("simplejoin.updatehost", "file:" + dir);
		Main plugin = new Main();
		// Its parent, servermods, then receives the update folder.
		plugin.dataFolder = files.toFile();
		for (String newest : new String[] {"1.0", "1.1"}) {
			// The list doubles as the download, and the first round must not copy, so plugin.yml's
			// version has to be 1.0.
			Files.writeString(files, "[{'name':'SimpleJoin v0.9'},{'name':'SimpleJoin v" + newest + "','downloadUrl':'" + files.toUri() + "'}]");
			// join waits for the thread the constructor has already started.
			new Updater(plugin, 1, files.toFile(), Updater.UpdateType.DEFAULT, true).join();
			assertEquals(newest.equals("1.1"), Files.exists(files.resolveSibling("update/files")));
		}
	}
}
