package ga.BensaTV.SimpleJoin;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class MainTest {
	@Test
	public void updaterDownloadsOnlyAnotherVersion() throws Exception {
		Path dir = Files.createTempDirectory(null), files = Files.createDirectories(dir.resolve("servermods")).resolve("files");
		System.setProperty("simplejoin.updatehost", "file:" + dir);
		Main plugin = new Main();
		plugin.dataFolder = files.toFile();
		for (String newest : new String[] {"1.0", "1.1"}) {
			Files.writeString(files, "[{'name':'SimpleJoin v0.9'},{'name':'SimpleJoin v" + newest + "','downloadUrl':'" + files.toUri() + "'}]");
			new Updater(plugin, 1, files.toFile(), Updater.UpdateType.DEFAULT, true).join();
			assertEquals(newest.equals("1.1"), Files.exists(files.resolveSibling("update/files")));
		}
	}
}
