// Stand-in Minecraft server for running and testing the plugin without a real one (not Bukkit's or
// any server's code). It loads the plugin from plugin.yml, keeps one player in one world, and reads
// typed lines: "/command" from the player, "click N" on his open menu, "die", "stop", and anything
// else as a console command. What happens is printed to standard output.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server {
	private final File root;
	private final StandInPluginManager pluginManager = new StandInPluginManager();
	private final Queue<Runnable> mainThreadTasks = new ConcurrentLinkedQueue<>();
	private final StandInPlayer player = new StandInPlayer("Steve", new StandInWorld());
	private JavaPlugin plugin;

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	private final BukkitScheduler scheduler = new BukkitScheduler() {
		@Override
		public BukkitTask runTask(Plugin owner, Runnable task) {
			mainThreadTasks.add(task);
			return new BukkitTask() {
			};
		}

		@Override
		public BukkitTask runTaskAsynchronously(Plugin owner, Runnable task) {
			new Thread(task, owner.getDescription().getName() + " async task").start();
			return new BukkitTask() {
			};
		}
	};

	/** A server whose plugins folder lies under root. Log records go to standard output. */
	public StandInServer(File root) {
		this.root = root;
		Logger rootLogger = Logger.getLogger("");
		for (Handler handler : rootLogger.getHandlers())
			rootLogger.removeHandler(handler);
		rootLogger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] [" + record.getLoggerName() + "] " + record.getMessage());
				if (record.getThrown() != null)
					record.getThrown().printStackTrace(System.out);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	/** Loads the plugin whose plugin.yml the loader holds, and enables it. */
	public void load(ClassLoader loader) throws Exception {
		plugin = StandInLoader.load(this, loader, new File(root, "plugins"));
		plugin.getLogger().info("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
		try {
			StandInLoader.setEnabled(plugin, true);
		} catch (Throwable e) {
			plugin.getLogger().log(Level.SEVERE, "Error occurred while enabling the plugin", e);
			StandInLoader.setEnabled(plugin, false);
		}
	}

	public void stop() {
		plugin.getLogger().info("Disabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
		StandInLoader.setEnabled(plugin, false);
	}

	/** Handles one typed line, then runs the tasks scheduled for the main thread. */
	public void handle(String line) {
		if (line.startsWith("/"))
			dispatch(player, line.substring(1));
		else if (line.matches("click -?\\d+"))
			player.click(Integer.parseInt(line.substring(6)));
		else if (line.equals("die"))
			die();
		else if (!line.trim().isEmpty())
			dispatch(console, line);
		for (Runnable task; (task = mainThreadTasks.poll()) != null;)
			task.run();
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0];
		for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
			Object aliases = entry.getValue().get("aliases");
			if (entry.getKey().equalsIgnoreCase(label) || aliases instanceof List
					&& ((List<?>) aliases).stream().anyMatch(alias -> label.equalsIgnoreCase(String.valueOf(alias)))) {
				plugin.onCommand(sender, new Command(entry.getKey()) {
				}, label, Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	private void die() {
		PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + " died");
		pluginManager.callEvent(event);
		if (event.getDeathMessage() != null)
			System.out.println("[broadcast] " + event.getDeathMessage());
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return Collections.singletonList(player);
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(owner, size, title);
	}

	@Override
	public boolean getOnlineMode() {
		return false;
	}

	@Override
	public String getVersion() {
		return "stand-in";
	}

	@Override
	public String getName() {
		return "StandInServer";
	}

	/** Starts the server with the plugin jar named by the first argument, reading lines from standard input. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."));
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() },
				StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			System.out.println("> " + line);
			server.handle(line);
		}
		server.stop();
		// bStats' metrics thread is not a daemon, so the server ends the process itself.
		System.exit(0);
	}
}
