/*
 * Broadcasts configurable join and quit messages, plays a configured sound and shows a title to
 * each joining player, and offers a reload command. On enable the default config is written out,
 * the listener is registered, and the autoupdate setting decides whether an Updater is built. Each
 * text is read from the config when the event fires, and its placeholders are filled in by plain
 * replacements: & becomes the § colour prefix, %player% the account name, %displayname% the
 * display name and %nextline% a line break. Players with SimpleJoin.Silent get no broadcast join
 * or quit line.
 */
package ga.BensaTV.SimpleJoin;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	File cFile;
	FileConfiguration config;

	/**
	 * Only onEnable calls this; the reload command calls reloadConfig directly, so the listener is
	 * registered once per enable.
	 */
	public void loadConfig() {
		// Copying defaults and then saving writes any keys from the bundled default config that
		// the file on disk lacks.
		getConfig().options().copyDefaults(true);
		saveConfig();
		cFile = new File(this.getDataFolder(), "config.yml");
		config = getConfig();

		Bukkit.getPluginManager().registerEvents(this, this);
	}

	@Override
	public void onEnable() {
		loadConfig();
		// Only the exact strings "true" and "false" print a console line; any other value builds
		// no Updater and prints nothing.
		if (getConfig().getString("Settings.autoupdate").equals("true")) {
			System.out.println("[SimpleJoin] Autoupdate is activated.");
			new Updater(this, 321865, this.getFile(), Updater.UpdateType.DEFAULT, true);
		}else {
			if(getConfig().getString("Settings.autoupdate").equals("false")) {
				System.out.println("[SimpleJoin] Autoupdate is deactivated.");
			}
		}
	}

	@Override
	public void onDisable() {

	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel,
			String[] args) {
		// The console and other non-player senders get no reply; the pattern binds the sender as p
		// for the rest of the method.
		if (!(sender instanceof Player p)) return false;
		if (args.length == 0) {
			p.sendMessage("§a/simplejoin reload - Reloads the plugin.");
		} else if(args.length == 1 && args[0].equals("reload")){
			// A player without this permission gets the configurable noperms text, with the same
			// placeholders as the join message.
			if (p.hasPermission("SimpleJoin.Reload")) {
				p.sendMessage("§aThe plugin has been reloaded.");
				// Re-reads config.yml from disk; the event handlers call getConfig on every event,
				// so edited texts apply from the next join or quit.
				reloadConfig();
				config = getConfig();
			} else {
				String msg = this.getConfig().getString("Message.noperms");
				msg = msg.replaceAll("&", "§");
				msg = msg.replaceAll("%player%", p.getPlayer().getName());
				msg = msg.replace("%displayname%", p.getPlayer().getDisplayName());
				msg = msg.replaceAll("%nextline%", "\n");
				p.sendMessage(msg);
			}
		}
		return false;
	}

	/**
	 * HIGHEST runs after lower-priority listeners, so the join message set here replaces any
	 * message they set.
	 */
	@EventHandler(priority= EventPriority.HIGHEST)
	public void onJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		// There are three branches. A first join without Silent uses Message.firstjoin, a later
		// join without Silent uses Message.join, and a Silent player gets only the sound and
		// title.
		if (p.hasPlayedBefore() == false && !p.hasPermission("SimpleJoin.Silent")) {
			String msg = this.getConfig().getString("Message.firstjoin");
			msg = msg.replaceAll("&", "§");
			msg = msg.replaceAll("%player%", event.getPlayer().getName());
			msg = msg.replace("%displayname%", event.getPlayer().getDisplayName());
			msg = msg.replaceAll("%nextline%", "\n");
			String title = this.getConfig().getString("Title.title");
			String subtitle = this.getConfig().getString("Title.subtitle");
			title = title.replaceAll("&", "§");
			// Uppercasing lets a lowercase sound name in the config match an enum constant; a name
			// with no matching constant makes valueOf throw.
			p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("Sound.join").toUpperCase()), 10, 100);
			title = title.replaceAll("%player%", event.getPlayer().getName());
			subtitle = subtitle.replaceAll("&", "§");
			subtitle = subtitle.replaceAll("%player%", event.getPlayer().getName());
			// The subtitle accepts both %displaynamer% and %displayname% for the display name,
			// while the title only gets colours and %player%.
			subtitle = subtitle.replace("%displaynamer%", event.getPlayer().getDisplayName());
			subtitle = subtitle.replace("%displayname%", event.getPlayer().getDisplayName());
			event.setJoinMessage(msg);
			p.sendTitle(title, subtitle);

		} else if (!p.hasPermission("SimpleJoin.Silent")) {
			String msg = this.getConfig().getString("Message.join");
			msg = msg.replaceAll("&", "§");
			msg = msg.replaceAll("%player%", event.getPlayer().getName());
			msg = msg.replace("%displayname%", event.getPlayer().getDisplayName());
			msg = msg.replaceAll("%nextline%", "\n");
			String title = this.getConfig().getString("Title.title");
			String subtitle = this.getConfig().getString("Title.subtitle");
			title = title.replaceAll("&", "§");
			p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("Sound.join").toUpperCase()), 10, 100);
			title = title.replaceAll("%player%", event.getPlayer().getName());
			subtitle = subtitle.replaceAll("&", "§");
			subtitle = subtitle.replaceAll("%player%", event.getPlayer().getName());
			subtitle = subtitle.replace("%displaynamer%", event.getPlayer().getDisplayName());
			subtitle = subtitle.replace("%displayname%", event.getPlayer().getDisplayName());
			event.setJoinMessage(msg);

			p.sendTitle(title, subtitle);

		} else if (p.hasPermission("SimpleJoin.Silent")) {
			// A null join message suppresses the broadcast line, yet the joining player still
			// hears the sound and sees the title.
			event.setJoinMessage(null);
			String title = this.getConfig().getString("Title.title");
			String subtitle = this.getConfig().getString("Title.subtitle");
			title = title.replaceAll("&", "§");
			p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("Sound.join").toUpperCase()), 10, 100);
			title = title.replaceAll("%player%", event.getPlayer().getName());
			subtitle = subtitle.replaceAll("&", "§");
			subtitle = subtitle.replaceAll("%player%", event.getPlayer().getName());
			subtitle = subtitle.replace("%displaynamer%", event.getPlayer().getDisplayName());
			subtitle = subtitle.replace("%displayname%", event.getPlayer().getDisplayName());
			p.sendTitle(title, subtitle);
		}
	}

	@EventHandler(priority= EventPriority.HIGHEST)
	public void onQuit(PlayerQuitEvent event) {
		if (event.getPlayer().hasPermission("SimpleJoin.Silent")) {
			// Returning here means a silent player's quit broadcasts nothing and the leave text is
			// never read.
			event.setQuitMessage(null);
			return;
		}
		// The leave text fills the same placeholders as the join text, with %nextline% replaced
		// before the names.
		String msg = this.getConfig().getString("Message.leave");
		msg = msg.replaceAll("&", "§");
		msg = msg.replaceAll("%nextline%", "\n");
		msg = msg.replaceAll("%player%", event.getPlayer().getName());
		msg = msg.replace("%displayname%", event.getPlayer().getDisplayName());
		event.setQuitMessage(msg);
	}
}
