/*
 * Adds a configurable sound, particle burst and chat message to player deaths, with every setting
 * kept under configuration.* in the plugin's config file. onEnable registers this class and the
 * menu manager as listeners, writes the default config and registers eight inventory menus by
 * string id, then starts an asynchronous update check and metrics. Clicks in those menus reach
 * onGUIClick, which dispatches on menu id and slot, writes a value, saves and reloads the config,
 * and moves the player between menus. Two commands write free-text sound names and messages the
 * same way. onPlayerDeath reads the same keys at each death, so a change applies at the next death
 * without a restart.
 */
package vb.$deathevents;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves both as the plugin entry point, whose lifecycle methods the server calls, and as the
 * listener for menu clicks and deaths. It keeps no settings in fields: each handler reads and
 * writes them through getConfig, reached via the static instance.
 */
public class PluginMain extends JavaPlugin implements Listener {
	/**
	 * Holds the running plugin so static helpers and callbacks can reach the config; it stays null
	 * until onEnable assigns it.
	 */
	private static PluginMain instance = null;

	/**
	 * Runs once when the server enables the plugin. The menu layouts live in the lambdas passed to
	 * register; this method only hands them to the menu manager along with the listeners.
	 */
	@Override
	public void onEnable() {
		// Assigned first, because the update task, Metrics and every later getInstance() call read
		// this field.
		instance = this;
		// mkdir returns false when the folder already exists; the result is ignored, so an
		// existing folder is simply kept.
		getDataFolder().mkdir();
		// Registers this class so that onGUIClick and onPlayerDeath receive their events.
		getServer().getPluginManager().registerEvents(this, this);
		// saveDefaultConfig copies the bundled config.yml into the data folder only when no file
		// is there yet, so values changed through the menus survive restarts instead of being
		// reset to the defaults.
		saveDefaultConfig();
		// The menu manager is registered as a listener in its own right, separately from this
		// class; both registrations belong to this plugin.
		Bukkit.getPluginManager().registerEvents(GUIManager.getInstance(), this);
		// Each register call pairs a menu id with a lambda that takes a player and returns a
		// filled Inventory. Later calls to GUIManager.open pass the same id string, and onGUIClick
		// compares it ignoring case. This lambda ignores its player argument, so every player sees
		// the same layout.
		GUIManager.getInstance().register(String.valueOf("sound"), player -> {
			try {
				// 27 slots make three rows of nine, numbered row * 9 + column from zero. The
				// holder is a GUIIdentifier built from the same id string as the registration.
				Inventory inv = Bukkit.createInventory(new GUIIdentifier(String.valueOf("sound")), 27,
						String.valueOf("Configure Death Sound"));
				// Slot 8 is the top-right corner (row 0, column 8), and slots 12, 13 and 14 sit in
				// the middle of the second row, since 13 = 1 * 9 + 4. The sound branch of
				// onGUIClick reacts to exactly these four slots.
				inv.setItem(8, PluginMain.getNamedItem(Material.REDSTONE_BLOCK, String.valueOf("§cBack")));
				inv.setItem(12, PluginMain.getNamedItem(Material.EMERALD, String.valueOf("§aEnable")));
				inv.setItem(13, PluginMain.getNamedItem(Material.STICK, String.valueOf("§eSet Sound")));
				inv.setItem(14, PluginMain.getNamedItem(Material.REDSTONE, String.valueOf("§4Disable")));
				// Every remaining slot gets a gray pane named with a single space, so with the
				// four buttons all 27 slots are filled. The panes have no branch in onGUIClick,
				// and clicking them changes nothing there.
				inv.setItem(0, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(1, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(2, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(3, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(4, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(5, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(6, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(7, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(9, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(10, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(11, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(15, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(16, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(17, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(18, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(19, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(20, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(21, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(22, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(23, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(24, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(25, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(26, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				return inv;
			} catch (Exception e) {
				// Any exception while building is printed, and the lambda returns null in place of
				// an inventory; GUIManager decides what happens with a null result.
				e.printStackTrace();
				return null;
			}
		});
		// Uses the same 27-slot layout as the sound menu, with Back, Enable, Set Message and
		// Disable in slots 8, 12, 13 and 14. The distinct id is what routes its clicks to the
		// message branch of onGUIClick.
		GUIManager.getInstance().register(String.valueOf("message"), player -> {
			try {
				Inventory inv = Bukkit.createInventory(new GUIIdentifier(String.valueOf("message")), 27,
						String.valueOf("Configure Death Message"));
				inv.setItem(8, PluginMain.getNamedItem(Material.REDSTONE_BLOCK, String.valueOf("§cBack")));
				inv.setItem(12, PluginMain.getNamedItem(Material.EMERALD, String.valueOf("§aEnable")));
				inv.setItem(13, PluginMain.getNamedItem(Material.STICK, String.valueOf("§eSet Message")));
				inv.setItem(14, PluginMain.getNamedItem(Material.REDSTONE, String.valueOf("§4Disable")));
				inv.setItem(0, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(1, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(2, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(3, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(4, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(5, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(6, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(7, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(9, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(10, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(11, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(15, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(16, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(17, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(18, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(19, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(20, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(21, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(22, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(23, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(24, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(25, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(26, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				return inv;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		});
		// Hub menu, opened by the deatheventconfig command and by the Back buttons of the
		// sub-menus. Its buttons lead to the sound, message and particle menus, the reload
		// confirmation and a support text.
		GUIManager.getInstance().register(String.valueOf("config"), player -> {
			try {
				Inventory inv = Bukkit.createInventory(new GUIIdentifier(String.valueOf("config")), 27,
						String.valueOf("Configure DeathEvents"));
				// Slots 10 to 13 are the first four cells of the second row after the border pane
				// at 9. The config branch of onGUIClick maps 10 to sound, 11 to message, 12 to
				// particle and 13 to reload.
				inv.setItem(10, PluginMain.getNamedItem(Material.NOTE_BLOCK, String.valueOf("Configure §bDeath Sound")));
				inv.setItem(11, PluginMain.getNamedItem(Material.LAVA_BUCKET, String.valueOf("Configure §4Death Message")));
				inv.setItem(12, PluginMain.getNamedItem(Material.SPLASH_POTION, String.valueOf("Configure §eDeath Particles")));
				inv.setItem(13, PluginMain.getNamedItem(Material.REDSTONE, String.valueOf("§dReload Plugin")));
				// Slot 8 here closes the inventory outright rather than going back, because no
				// menu sits above the hub.
				inv.setItem(8, PluginMain.getNamedItem(Material.REDSTONE_BLOCK, String.valueOf("§cClose")));
				inv.setItem(0, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(1, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(2, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(3, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(4, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(5, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(6, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(7, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(9, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(14, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(15, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(16, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(17, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(18, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(19, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(20, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(21, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(22, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(23, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(24, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(25, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				// Slot 26, the bottom-right corner, holds a bone instead of a pane and is the
				// support button. Every other slot from 14 to 25 is filler.
				inv.setItem(26, PluginMain.getNamedItem(Material.BONE, String.valueOf("§aGet Support")));
				return inv;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		});
		// Confirmation menu shared by the deatheventsreload command and the hub's slot 13, with
		// Yes at 12, No at 14 and Back at 8.
		GUIManager.getInstance().register(String.valueOf("reload"), player -> {
			try {
				Inventory inv = Bukkit.createInventory(new GUIIdentifier(String.valueOf("reload")), 27,
						String.valueOf("Reload DeathEvents"));
				// These names contain the § colour character directly. The particle and sound
				// pickers get the same effect by building & codes and passing them through
				// translateAlternateColorCodes.
				inv.setItem(12, PluginMain.getNamedItem(Material.EMERALD, String.valueOf("§aYes, §fReload Plugin")));
				inv.setItem(14, PluginMain.getNamedItem(Material.REDSTONE, String.valueOf("§cNo, §fDont Reload")));
				inv.setItem(8, PluginMain.getNamedItem(Material.REDSTONE_BLOCK, String.valueOf("§cBack")));
				inv.setItem(0, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(1, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(2, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(3, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(4, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(5, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(6, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(7, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(9, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(10, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(11, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(13, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(15, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(16, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(17, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(18, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(19, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(20, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(21, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(22, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(23, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(24, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(25, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(26, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				return inv;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		});
		// The banner, update check and metrics share one try, so a failure in any of them is
		// printed and the menus registered after the catch are still set up.
		try {
			Bukkit.getConsoleSender().sendMessage(String.valueOf("--------------------------"));
			// translateAlternateColorCodes rewrites each & followed by a valid colour or format
			// code into the § form that the console and chat render; other & characters stay as
			// they are.
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
					"&cDeath&bMessages &ev2.62 &fis now Enabled!"));
			Bukkit.getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&', "&ahttps://docs.example/"));
			Bukkit.getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&', "&ehttps://plugins.example/"));
			// The update check runs on a scheduler thread instead of the main server thread, so
			// the network request cannot stall enabling. Its result appears in the log whenever
			// the request completes.
			Bukkit.getScheduler().runTaskAsynchronously(getInstance(), () -> {
				// Compare the installed version with the latest one published on Spigot
				try (InputStream inputStream = new URL("https://api.spigotmc.org/legacy/update.php?resource=95145")
						.openStream(); Scanner scanner = new Scanner(inputStream)) {
					// Only the first whitespace-separated token of the reply is read and compared,
					// ignoring case, with the plugin.yml version. An empty reply skips both log
					// lines, and any other token is reported as a new update. Each message is
					// built by insert(0, ...) on an empty builder, which acts like append, so the
					// pieces read in order.
					if (scanner.hasNext())
						if (getDescription().getVersion().equalsIgnoreCase(scanner.next()))
							getLogger().info(new StringBuilder().insert(0, "There is ").append("§4").append("not ")
									.append("§f").append("a new update available.").toString());
						else
							getLogger().info(new StringBuilder().insert(0, "There is a ").append("§a")
									.append("new ").append("§f").append("update available. You can download it at: ")
									.append("§e")
									.append("https://www.spigotmc.org/resources/deathevents-gui-controlled-1-13-1-17-1x-easy-to-setup.95145/")
									.toString());
				} catch (IOException exception) {
					// Only IOException is caught, so an unreachable host or a read failure is
					// logged as severe together with its message, while any other runtime
					// exception ends the task uncaught.
					getLogger().severe(new StringBuilder().insert(0, "Cannot check for updates: ")
							.append(exception.getMessage()).toString());
				}
			});
			// The update result is logged by the task on its own schedule, independently of this
			// banner, so it need not appear between the two separator lines.
			Bukkit.getConsoleSender().sendMessage(String.valueOf("--------------------------"));
			// bStats plugin id placeholder
			new Metrics(getInstance(), 0);
		} catch (Exception e) {
			// Because the exception is printed and execution continues, a metrics or scheduling
			// failure never stops the rest of onEnable from running.
			e.printStackTrace();
		}
		// Particle picker. Options fill slots 1 to 7 and 10 to 13, Back is at 8, and panes sit at
		// 0, 9, 17, 18 and 26; slots 14 to 16 and 19 to 25 stay empty because nothing is set
		// there.
		GUIManager.getInstance().register(String.valueOf("particles"), player -> {
			try {
				Inventory inv = Bukkit.createInventory(new GUIIdentifier(String.valueOf("particles")), 27,
						String.valueOf("Choose Death Particle"));
				// String.valueOf on a String returns that same String, so the nested call yields
				// the single-space name used by the other menus.
				inv.setItem(0,
						PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(String.valueOf(" "))));
				// insert(0, ...) on a fresh StringBuilder puts text at the start of an empty
				// buffer, so it works like append: "&1" followed by "Water Splash" gives "&1Water
				// Splash", which the translation turns into a coloured label.
				inv.setItem(1,
						PluginMain.getNamedItem(Material.WATER_BUCKET, String.valueOf(ChatColor.translateAlternateColorCodes(
								'&', new StringBuilder().insert(0, "&1").append("Water Splash").toString()))));
				inv.setItem(2, PluginMain.getNamedItem(Material.FIREWORK_ROCKET,
						String.valueOf(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, "&d").append("Firework Sparks").toString()))));
				inv.setItem(3,
						PluginMain.getNamedItem(Material.DIAMOND_SWORD,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&7").append("Criticals").toString()))));
				inv.setItem(4, PluginMain.getNamedItem(Material.VILLAGER_SPAWN_EGG,
						String.valueOf(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, "&4").append("Villager (Angry)").toString()))));
				inv.setItem(5,
						PluginMain.getNamedItem(Material.NOTE_BLOCK,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&d").append("Music Notes").toString()))));
				inv.setItem(6, PluginMain.getNamedItem(Material.OBSIDIAN, String.valueOf(ChatColor.translateAlternateColorCodes(
						'&', new StringBuilder().insert(0, "&5").append("Nether Portal Particles").toString()))));
				inv.setItem(7, PluginMain.getNamedItem(Material.FLINT_AND_STEEL,
						String.valueOf(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, "&c").append("Flame").toString()))));
				inv.setItem(8,
						PluginMain.getNamedItem(Material.REDSTONE_BLOCK,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&c").append("Back").toString()))));
				inv.setItem(9,
						PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(String.valueOf(" "))));
				inv.setItem(10, PluginMain.getNamedItem(Material.LAVA_BUCKET, String.valueOf(ChatColor.translateAlternateColorCodes(
						'&', new StringBuilder().insert(0, "&6").append("Lava").toString()))));
				// Clouds is the only option label in this menu passed without colour translation.
				inv.setItem(11, PluginMain.getNamedItem(Material.WHITE_WOOL, String.valueOf("Clouds")));
				inv.setItem(12,
						PluginMain.getNamedItem(Material.SNOWBALL,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&7").append("Snowball").toString()))));
				inv.setItem(13,
						PluginMain.getNamedItem(Material.RED_WOOL,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&c").append("Hearts").toString()))));
				// These three panes mark edges: slot 17 ends row two, 18 starts row three and 26
				// ends it.
				inv.setItem(17,
						PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(String.valueOf(" "))));
				inv.setItem(18,
						PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(String.valueOf(" "))));
				inv.setItem(26,
						PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(String.valueOf(" "))));
				return inv;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		});
		// Sound picker. It holds seventeen preset sounds in slots 1 to 7, 10 to 16 and 19 to 21, a
		// Custom Sound entry at 18 and Back at 8, with panes at 0, 9, 17 and 26. Slots 22 to 25
		// are left empty.
		GUIManager.getInstance().register(String.valueOf("sounds"), player -> {
			try {
				Inventory inv = Bukkit.createInventory(new GUIIdentifier(String.valueOf("sounds")), 27,
						String.valueOf("Choose Death Sound"));
				inv.setItem(0,
						PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(String.valueOf(" "))));
				inv.setItem(1, PluginMain.getNamedItem(Material.TNT, String.valueOf(ChatColor.translateAlternateColorCodes('&',
						new StringBuilder().insert(0, "&e").append("Explosion").toString()))));
				inv.setItem(2, PluginMain.getNamedItem(Material.ANVIL, String.valueOf(ChatColor.translateAlternateColorCodes('&',
						new StringBuilder().insert(0, "&e").append("Anvil").toString()))));
				inv.setItem(3,
						PluginMain.getNamedItem(Material.IRON_DOOR,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&e").append("Iron Door (Close)").toString()))));
				inv.setItem(4,
						PluginMain.getNamedItem(Material.IRON_TRAPDOOR,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&e").append("Iron Trapdoor (Close)").toString()))));
				inv.setItem(5,
						PluginMain.getNamedItem(Material.NETHER_STAR,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&e").append("Firework (Launch)").toString()))));
				inv.setItem(6,
						PluginMain.getNamedItem(Material.GUNPOWDER,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&e").append("Creeper (Primed)").toString()))));
				inv.setItem(7, PluginMain.getNamedItem(Material.GHAST_TEAR,
						String.valueOf(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, "&e").append("Ghast (Warn)").toString()))));
				inv.setItem(8,
						PluginMain.getNamedItem(Material.REDSTONE_BLOCK,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&c").append("Back").toString()))));
				inv.setItem(9,
						PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(String.valueOf(" "))));
				inv.setItem(10, PluginMain.getNamedItem(Material.BONE, String.valueOf(ChatColor.translateAlternateColorCodes('&',
						new StringBuilder().insert(0, "&e").append("Skeleton (Hurt)").toString()))));
				inv.setItem(11, PluginMain.getNamedItem(Material.ENDER_PEARL,
						String.valueOf(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, "&e").append("Enderman (Scream)").toString()))));
				inv.setItem(12,
						PluginMain.getNamedItem(Material.DRAGON_EGG,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&5").append("Ender Dragon Growl").toString()))));
				inv.setItem(13,
						PluginMain.getNamedItem(Material.NOTE_BLOCK,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&f").append("NoteBlock Pling").toString()))));
				inv.setItem(14,
						PluginMain.getNamedItem(Material.PISTON,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&a").append("Piston Extend").toString()))));
				inv.setItem(15,
						PluginMain.getNamedItem(Material.PORKCHOP,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&c").append("Pig Death").toString()))));
				inv.setItem(16,
						PluginMain.getNamedItem(Material.SADDLE, String.valueOf(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, "&0").append("Horse").toString()))));
				inv.setItem(17,
						PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(String.valueOf(" "))));
				// The Custom Sound entry stores nothing. Its click prints instructions that point
				// to the deatheventsetsound command.
				inv.setItem(18, PluginMain.getNamedItem(Material.STICK,
						String.valueOf(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, "&a").append("Custom Sound").toString()))));
				inv.setItem(19, PluginMain.getNamedItem(Material.SLIME_BLOCK,
						String.valueOf(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, "&a").append("Slime").toString()))));
				inv.setItem(20,
						PluginMain.getNamedItem(Material.END_PORTAL_FRAME,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&5").append("End Portal").toString()))));
				inv.setItem(21,
						PluginMain.getNamedItem(Material.IRON_BLOCK,
								String.valueOf(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&7").append("Iron Golem Death").toString()))));
				inv.setItem(26,
						PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(String.valueOf(" "))));
				return inv;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		});
		// Particle settings menu. It has the same layout as the sound and message menus, plus a
		// Particle Count button at slot 22, the centre of the bottom row (2 * 9 + 4).
		GUIManager.getInstance().register(String.valueOf("particle"), player -> {
			try {
				Inventory inv = Bukkit.createInventory(new GUIIdentifier(String.valueOf("particle")), 27,
						String.valueOf("Configure Death Particles"));
				inv.setItem(8, PluginMain.getNamedItem(Material.REDSTONE_BLOCK, String.valueOf("§cBack")));
				inv.setItem(12, PluginMain.getNamedItem(Material.EMERALD, String.valueOf("§aEnable")));
				inv.setItem(13, PluginMain.getNamedItem(Material.STICK, String.valueOf("§eSet Particle")));
				inv.setItem(14, PluginMain.getNamedItem(Material.REDSTONE, String.valueOf("§4Disable")));
				// Slot 22 opens the particlecount menu. The count edited there is read at each
				// death as the number of particles to spawn.
				inv.setItem(22, PluginMain.getNamedItem(Material.ANVIL, String.valueOf("§dParticle Count")));
				inv.setItem(0, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(1, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(2, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(3, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(4, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(5, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(6, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(7, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(9, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(10, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(11, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(15, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(16, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(17, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(18, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(19, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(20, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(21, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(23, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(24, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(25, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				inv.setItem(26, PluginMain.getNamedItem(Material.GRAY_STAINED_GLASS_PANE, String.valueOf(" ")));
				return inv;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		});
		// Counter menu with only six items; the other 21 slots are left empty. Its Back button
		// returns to the particle menu rather than the hub.
		GUIManager.getInstance().register(String.valueOf("particlecount"), player -> {
			try {
				Inventory inv = Bukkit.createInventory(new GUIIdentifier(String.valueOf("particlecount")), 27,
						String.valueOf("Change Particle Count"));
				inv.setItem(8, PluginMain.getNamedItem(Material.REDSTONE_BLOCK, String.valueOf("§cBack")));
				// Slots 11 and 12 add 10 and 1, slots 14 and 15 subtract 1 and 10, and slot 13
				// prints an explanation. The value itself never appears in the menu, only in the
				// chat reply after each click.
				inv.setItem(11, PluginMain.getNamedItem(Material.GREEN_STAINED_GLASS, String.valueOf("§aAdd 10 Particles")));
				inv.setItem(12, PluginMain.getNamedItem(Material.GREEN_STAINED_GLASS_PANE, String.valueOf("§aAdd 1 Particle")));
				inv.setItem(13, PluginMain.getNamedItem(Material.BARRIER, String.valueOf("§eWhat is This?")));
				inv.setItem(14, PluginMain.getNamedItem(Material.RED_STAINED_GLASS_PANE, String.valueOf("§4Remove 1 Particle")));
				inv.setItem(15, PluginMain.getNamedItem(Material.RED_STAINED_GLASS, String.valueOf("§4Remove 10 Particles")));
				return inv;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		});
	}

	/**
	 * Prints a shutdown banner only. Settings are written to disk on every change, so nothing is
	 * saved here.
	 */
	@Override
	public void onDisable() {
		try {
			Bukkit.getConsoleSender().sendMessage(String.valueOf("--------------------------"));
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',
					"&cDeath&bMessages &ev2.62 &fis now Disabled!"));
			Bukkit.getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&', "&ahttps://docs.example/"));
			Bukkit.getConsoleSender()
					.sendMessage(ChatColor.translateAlternateColorCodes('&', "&ehttps://plugins.example/ "));
			Bukkit.getConsoleSender().sendMessage(String.valueOf("--------------------------"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the plugin's four commands by their registered name. It answers true for every name,
	 * so the server never prints a usage message for them. Failures inside a branch are printed to
	 * the console, and the sender gets no reply.
	 */
	@Override
	public boolean onCommand(CommandSender commandSender, Command command, String label, String[] commandArgs) {
		String commandName = command.getName();
		// command.getName() is the registered name, not the typed label, so aliases reach the same
		// branch as the full name.
		if (commandName.equalsIgnoreCase("deatheventsetsound")) {
			Object joined = null;
			// These are declared outside the try so they exist before parsing. Both are raw types
			// holding whatever createList produces from the String array.
			List argsList = null;
			try {
				// A String[] is not a List, so createList copies its elements one by one into a
				// new ArrayList.
				argsList = PluginMain.createList(commandArgs);
				// Arguments are joined with single spaces, so "ENTITY PIG" becomes one name with a
				// space in it, which the Sound check below refuses.
				joined = String.join(String.valueOf(" "), argsList);
				// The sound name is checked against the Sound enum before it is saved, so a name
				// that is not a Sound throws here and nothing is stored.
				Sound.valueOf(String.valueOf(joined));
				// joined holds the validated name, so the value stored is a String such as
				// ENTITY_PIG_DEATH, the same form the sound picker writes and onPlayerDeath
				// parses.
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"), joined);
				// saveConfig writes the in-memory config to disk, and reloadConfig reads it back.
				// The value used just below therefore comes from the same file that onPlayerDeath
				// reads.
				getInstance().saveConfig();
				getInstance().reloadConfig();
				// The reply is "Success! | The DeathSound is now set to " followed by the name and
				// a white exclamation mark, with the name and mark colour-translated together.
				commandSender.sendMessage(new StringBuilder().insert(0, "§aSuccess").append("§f").append("! | The DeathSound is now set to ")
						.append(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, String.valueOf(joined)).append(ChatColor.translateAlternateColorCodes('&',
										new StringBuilder().insert(0, "&").append("f").append("!").toString())).toString()))
						.toString());
				((Player) commandSender).playSound(((Entity) commandSender).getLocation(),
						Sound.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
			} catch (Exception e) {
				// Reached when Sound.valueOf throws, for example on no arguments (an empty name)
				// or an unknown name, and then nothing is stored. It is also reached when a
				// non-player sender fails the cast before the preview sound, and then the value is
				// already saved.
				e.printStackTrace();
			}
			// Returning true even after a caught failure keeps the server from printing the
			// command usage.
			return true;
		} else if (commandName.equalsIgnoreCase("deatheventsetmessage")) {
			Object joined = null;
			List argsList = null;
			try {
				// Each argument becomes one list element: for /deatheventsetmessage
				// &c%player_name% fell over, the list is [&c%player_name%, fell, over].
				argsList = PluginMain.createList(commandArgs);
				// Joining with single spaces rebuilds "&c%player_name% fell over". With no
				// arguments, the joined text, and so the stored message, is an empty string, since
				// no check like the one in the sound command runs here.
				joined = String.join(String.valueOf(" "), argsList);
				// The message is stored raw, with & codes and %player_name% intact. Both are
				// resolved only at death time, in onPlayerDeath.
				getInstance().getConfig().set(String.valueOf("configuration.deathMessage"), joined);
				// The message is saved and reloaded in the same order as in the sound command, so
				// the value survives restarts and the next death reads it from disk.
				getInstance().saveConfig();
				getInstance().reloadConfig();
				// The reply translates & codes at once, so the sender sees the colours, while the
				// placeholder text is shown unreplaced.
				commandSender.sendMessage(new StringBuilder().insert(0, "§aSuccess").append("§f")
						.append("! | The DeathMessage is now set to ").append(ChatColor.translateAlternateColorCodes('&',
								new StringBuilder().insert(0, String.valueOf(String.valueOf(joined)))
										.append(ChatColor.translateAlternateColorCodes('&',
												new StringBuilder().insert(0, "&").append("f").append("!").toString()))
										.toString()))
						.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else if (commandName.equalsIgnoreCase("deatheventsreload")) {
			try {
				// This command does not reload anything itself; it opens the confirmation menu,
				// and only the Yes button there calls reloadConfig. The cast requires a player
				// sender; anything else throws and is printed.
				GUIManager.getInstance().open(String.valueOf("reload"), ((Player) commandSender));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else if (commandName.equalsIgnoreCase("deatheventconfig")) {
			try {
				// Opens the hub menu for the sender. As with the reload command, a non-player
				// sender fails the cast and only a stack trace results.
				GUIManager.getInstance().open(String.valueOf("config"), ((Player) commandSender));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		}
		// Commands with any other name also return true.
		return true;
	}

	public static void procedure(String procedure, List procedureArgs) throws Exception {
	}

	public static Object function(String function, List functionArgs) throws Exception {
		return null;
	}

	/**
	 * Turns an object into a List. A List is returned itself, not copied, so later changes reach
	 * the caller's list. Arrays and collections are copied element by element, an iterator is
	 * drained, and any other object becomes a one-element list. obj must not be null, since
	 * getClass is called on it.
	 */
	public static List createList(Object obj) {
		if (obj instanceof List)
			return (List) obj;
		else {
			List list = new ArrayList();
			// Reflection through java.lang.reflect.Array also handles primitive arrays, boxing
			// each element: an int[] {3, 4} becomes a list of Integer 3 and Integer 4.
			if (obj.getClass().isArray()) {
				int length = Array.getLength(obj);
				for (int i = 0; i < length; i++)
					list.add(Array.get(obj, i));
			} else if (obj instanceof Collection)
				list.addAll(((Collection) obj));
			else if (obj instanceof Iterator)
				((Iterator) obj).forEachRemaining(list::add);
			else
				list.add(obj);
			// The List case returned earlier, so this always returns the fresh ArrayList built
			// here.
			return list;
		}
	}

	/**
	 * Copies a bundled resource once into the plugin's data folder under the same relative path.
	 * For "lang/en.yml" the target is dataFolder/lang/en.yml and the source is the classpath
	 * resource "/lang/en.yml".
	 */
	public static void createResourceFile(String path) {
		Path file = getInstance().getDataFolder().toPath().resolve(path);
		// Files.notExists is true only when the file is confirmed absent. The method therefore
		// returns both when the file exists and when its presence cannot be determined, leaving
		// existing files untouched.
		if (!Files.notExists(file))
			return;
		// The leading "/" makes getResourceAsStream look the path up from the classpath root
		// rather than relative to this class's package.
		try (InputStream inputStream = PluginMain.class
				.getResourceAsStream(new StringBuilder().insert(0, "/").append(path).toString())) {
			// Parent folders are created before the copy because Files.copy does not create them;
			// createDirectories does nothing for folders that already exist.
			Files.createDirectories(file.getParent());
			// Without options, Files.copy fails if the target appeared in the meantime, and that
			// IOException is printed below. If the resource was not found, the stream is null and
			// Files.copy throws a NullPointerException, which this catch does not cover.
			Files.copy(inputStream, file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the plugin set in onEnable, or null if called before it.
	 */
	public static PluginMain getInstance() {
		return instance;
	}

	/**
	 * Menu-click handler fed by GUIClickEvent, which supplies the menu id, the clicked slot and
	 * the view. It branches once on the id, ignoring case, then tests slots with separate if
	 * statements. Each branch compares against distinct slot numbers, so at most one action runs
	 * per click, and slots with no branch, such as filler panes, do nothing here.
	 */
	@EventHandler
	public void onGUIClick(GUIClickEvent guiClick) throws Exception {
		// The id is the string the menu was registered and opened with; "sound" and "sounds" are
		// different menus with separate branches.
		String guiId = guiClick.getID();
		// Counter branch: it adjusts configuration.particleCount by 1 or 10 in either direction
		// and reports the new value in chat.
		if (guiId.equalsIgnoreCase("particlecount")) {
			// checkEquals compares numbers by their double value, so the slot matches the literal
			// 8 whatever numeric type it arrives as.
			if (PluginMain.checkEquals(guiClick.getSlot(), 8)) {
				guiClick.getView().getPlayer().closeInventory();
				// Back closes the counter and opens the particle settings menu, its parent.
				GUIManager.getInstance().open(String.valueOf("particle"), ((Player) guiClick.getView().getPlayer()));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 11)) {
				// The stored value is turned into text and parsed as a double before adding. An
				// Integer 50 from the file becomes 50.0 + 10.0 = 60.0, and that Double is what
				// gets saved. A missing key gives the text "null", whose parse throws and ends the
				// handler.
				getInstance().getConfig().set(String.valueOf("configuration.particleCount"),
						Double.parseDouble(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.particleCount"))))
								+ Double.parseDouble(String.valueOf(10)));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				// The prefix "Particle Count is now set to&a&l " becomes green bold codes. The
				// value read back after the reload is appended, so the player sees the sentence
				// followed by a bold green " 60.0".
				guiClick.getView().getPlayer()
						.sendMessage(new StringBuilder()
								.insert(0,
										String.valueOf(ChatColor.translateAlternateColorCodes('&',
												new StringBuilder().insert(0, "Particle Count is now set to").append("&a").append("&l ")
														.toString())))
								.append(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.particleCount"))))
								.toString());
			}
			// Works like the +10 button with a step of 1, so 60.0 becomes 61.0. Neither increment
			// has an upper limit.
			if (PluginMain.checkEquals(guiClick.getSlot(), 12)) {
				getInstance().getConfig().set(String.valueOf("configuration.particleCount"),
						Double.parseDouble(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.particleCount"))))
								+ Double.parseDouble(String.valueOf(1)));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer()
						.sendMessage(new StringBuilder()
								.insert(0,
										String.valueOf(ChatColor.translateAlternateColorCodes('&',
												new StringBuilder().insert(0, "Particle Count is now set to").append("&a").append("&l ")
														.toString())))
								.append(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.particleCount"))))
								.toString());
			}
			// The barrier button only closes the menu and prints an explanation; it changes no
			// setting.
			if (PluginMain.checkEquals(guiClick.getSlot(), 13)) {
				guiClick.getView().getPlayer().closeInventory();
				guiClick.getView().getPlayer()
						.sendMessage(String.valueOf("------------------------------"));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"This is a feature to change the amount of particles that happens upon the &4DeathEvent&f! This will help your server not lag as much if you have less resources."));
				guiClick.getView().getPlayer()
						.sendMessage(String.valueOf("------------------------------"));
			}
			// Neither decrement goes below 0: a count of 5 minus 10 stores 0.0.
			if (PluginMain.checkEquals(guiClick.getSlot(), 14)) {
				// Math.max(0, double) widens 0 to 0.0, so the stored value is always a Double: 3.0
				// minus 1 stores 2.0.
				getInstance().getConfig().set(String.valueOf("configuration.particleCount"), Math.max(0, Double
						.parseDouble(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.particleCount"))))
						- Double.parseDouble(String.valueOf(1))));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer()
						.sendMessage(new StringBuilder()
								.insert(0,
										String.valueOf(ChatColor.translateAlternateColorCodes('&',
												new StringBuilder().insert(0, "Particle Count is now set to").append("&a").append("&l ")
														.toString())))
								.append(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.particleCount"))))
								.toString());
			}
			// The ten-step decrement keeps the same floor of zero, so 25.0 becomes 15.0.
			if (PluginMain.checkEquals(guiClick.getSlot(), 15)) {
				getInstance().getConfig().set(String.valueOf("configuration.particleCount"), Math.max(0, Double
						.parseDouble(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.particleCount"))))
						- Double.parseDouble(String.valueOf(10))));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer()
						.sendMessage(new StringBuilder()
								.insert(0,
										String.valueOf(ChatColor.translateAlternateColorCodes('&',
												new StringBuilder().insert(0, "Particle Count is now set to").append("&a").append("&l ")
														.toString())))
								.append(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.particleCount"))))
								.toString());
			}
		} else if (guiId.equalsIgnoreCase("config")) {
			// Hub branch: each button closes the hub, slots 10 to 13 open the sound, message,
			// particle and reload menus, and slot 8 only closes.
			if (PluginMain.checkEquals(guiClick.getSlot(), 8))
				guiClick.getView().getPlayer().closeInventory();
			if (PluginMain.checkEquals(guiClick.getSlot(), 10)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("sound"), ((Player) guiClick.getView().getPlayer()));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 11)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("message"), ((Player) guiClick.getView().getPlayer()));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 12)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("particle"), ((Player) guiClick.getView().getPlayer()));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 13)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("reload"), ((Player) guiClick.getView().getPlayer()));
			}
			// The support button closes the hub and prints a framed block of help text and links
			// in chat; no setting changes.
			if (PluginMain.checkEquals(guiClick.getSlot(), 26)) {
				guiClick.getView().getPlayer().closeInventory();
				guiClick.getView().getPlayer()
						.sendMessage(String.valueOf("-----------------------------------"));
				guiClick.getView().getPlayer().sendMessage(
						String.valueOf("If you need any support, I would refer to the documentation then head over to our discord if the documentation does not answer your question."));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bDocs&f: &ehttps://docs.example/"));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bDiscord&f: &ehttps://support.example/discord/"));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&', "&bTutorial&f: &ehttps://www.youtube.com/watch?v=N8wLsZynR9s"));
				guiClick.getView().getPlayer()
						.sendMessage(String.valueOf("-----------------------------------"));
			}
		} else if (guiId.equalsIgnoreCase("particles")) {
			// Particle picker branch: Back at 8 returns to the particle settings menu, and every
			// other handled slot selects one particle name.
			if (PluginMain.checkEquals(guiClick.getSlot(), 8)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("particle"), ((Player) guiClick.getView().getPlayer()));
			}
			// Each selection runs in the same order: close the menu, store the Particle enum name
			// as a String, save and reload, spawn a preview, then confirm in chat. Because the
			// name is saved before the preview, a name missing from the server's Particle enum is
			// already stored when Particle.valueOf throws, and the confirmation is then not sent.
			if (PluginMain.checkEquals(guiClick.getSlot(), 1)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("WATER_SPLASH"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				// The preview always spawns 50 particles at the clicker's location in their world.
				// configuration.particleCount is not used here; it applies only at death.
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| The DeathParticle is now set to &1Water Splash&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 2)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("FIREWORKS_SPARK"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| The DeathParticle is now set to &dFirework Sparks&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 3)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("CRIT"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| The DeathParticle is now set to &7Criticals&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 4)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("VILLAGER_ANGRY"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| The DeathParticle is now set to &4Villager (Angry)&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 5)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("NOTE"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| The DeathParticle is now set to &dMusic Notes&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 6)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("PORTAL"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| The DeathParticle is now set to &5Nether Portal Particles&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 7)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("FLAME"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| The DeathParticle is now set to &cFlame&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 10)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("LAVA"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer().sendMessage(
						ChatColor.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathParticle is now set to &6Lava&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 11)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("CLOUD"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathParticle is now set to Clouds&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 12)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("SNOWBALL"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| The DeathParticle is now set to &7Snowball&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 13)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathParticle"), String.valueOf("HEART"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().getWorld().spawnParticle(
						Particle.valueOf(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						guiClick.getView().getPlayer().getLocation(),
						((int) Double.parseDouble(String.valueOf(50))));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathParticle is now set to &cHearts&f!"));
			}
		} else if (guiId.equalsIgnoreCase("particle")) {
			// Particle settings branch: Back at 8 goes to the hub, 12 and 14 switch particles on
			// and off, 13 opens the picker and 22 opens the counter.
			if (PluginMain.checkEquals(guiClick.getSlot(), 8)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("config"), ((Player) guiClick.getView().getPlayer()));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 12)) {
				guiClick.getView().getPlayer().closeInventory();
				// Enable and disable store the Strings "True" and "False" rather than booleans.
				// This matches the String comparison in onPlayerDeath.
				getInstance().getConfig().set(String.valueOf("configuration.enableDeathParticle"), String.valueOf("True"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&aSuccess!&f | Death Particles have been &aEnabled&f!"));
			}
			// Disabling touches only the flag; deathParticle and particleCount are kept, so
			// re-enabling brings back the last chosen particle and count.
			if (PluginMain.checkEquals(guiClick.getSlot(), 14)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.enableDeathParticle"), String.valueOf("False"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&aSuccess!&f | Death Particles habe been &cDisabled&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 13)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("particles"), ((Player) guiClick.getView().getPlayer()));
			}
			// Opens the counter menu. Closing first and then opening is the navigation order every
			// branch in this handler follows.
			if (PluginMain.checkEquals(guiClick.getSlot(), 22)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("particlecount"),
						((Player) guiClick.getView().getPlayer()));
			}
		} else if (guiId.equalsIgnoreCase("reload")) {
			// Yes re-reads config.yml from disk through reloadConfig, which also picks up edits
			// made to the file by hand. The menus and listeners stay as registered, and the player
			// is sent back to the hub.
			if (PluginMain.checkEquals(guiClick.getSlot(), 12)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| Successfully Reloaded Plugin!"));
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("config"), ((Player) guiClick.getView().getPlayer()));
			}
			// Back and No both return to the hub without reloading, so the two slots behave the
			// same.
			if (PluginMain.checkEquals(guiClick.getSlot(), 8)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("config"), ((Player) guiClick.getView().getPlayer()));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 14)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("config"), ((Player) guiClick.getView().getPlayer()));
			}
		} else if (guiId.equalsIgnoreCase("sounds")) {
			// Sound picker branch: Back returns to the sound settings menu, each other numbered
			// slot stores one Sound name, and 18 prints custom-sound help.
			if (PluginMain.checkEquals(guiClick.getSlot(), 8)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("sound"), ((Player) guiClick.getView().getPlayer()));
			}
			// Each sound selection closes the menu, stores the Sound enum name, saves and reloads,
			// then previews the sound at volume 1.0 and pitch 1.0 through Player.playSound, so
			// only the clicker hears it. Float.parseFloat of "1" is simply 1.0f.
			if (PluginMain.checkEquals(guiClick.getSlot(), 1)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_GENERIC_EXPLODE"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &cExplosion&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 2)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("BLOCK_ANVIL_LAND"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &8Anvil&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 3)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("BLOCK_IRON_DOOR_CLOSE"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &fIron Door&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 4)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("BLOCK_IRON_TRAPDOOR_CLOSE"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"&4Death&bEvents &f| The DeathSound is now set to &fIron Trapdoor&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 5)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_FIREWORK_ROCKET_LAUNCH"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor.translateAlternateColorCodes(
						'&', "&4Death&bEvents &f| The DeathSound is now set to &dFirework Launch&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 6)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_CREEPER_PRIMED"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &2Creeper&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 7)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_GHAST_WARN"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &fGhast&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 10)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_SKELETON_HURT"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &7Skeleton&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 11)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_ENDERMAN_SCREAM"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &5Enderman&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 12)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_ENDER_DRAGON_GROWL"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&4Death&bEvents &f| The DeathSound is now set to &5Ender Dragon Growl&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 13)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("BLOCK_NOTE_BLOCK_PLING"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&4Death&bEvents &f| The DeathSound is now set to &fNoteBlock Pling&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 14)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("BLOCK_PISTON_EXTEND"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&4Death&bEvents &f| The DeathSound is now set to &aPiston Extend&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 15)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_PIG_DEATH"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &cPig Death&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 16)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_HORSE_DEATH"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &0Horse&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 19)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_SLIME_DEATH"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &aSlime&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 20)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("BLOCK_END_PORTAL_SPAWN"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&',
						"&4Death&bEvents &f| The DeathSound is now set to &5End Portal&f!"));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 21)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.deathSound"),
						String.valueOf("ENTITY_IRON_GOLEM_DEATH"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				((Player) guiClick.getView().getPlayer()).playSound(guiClick.getView().getPlayer().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&4Death&bEvents &f| The DeathSound is now set to &7Iron Golem Death&f!"));
			}
			// Slot 18 is the Custom Sound entry. Nothing is stored; the chat help names the
			// command and its aliases instead.
			if (PluginMain.checkEquals(guiClick.getSlot(), 18)) {
				guiClick.getView().getPlayer().closeInventory();
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&',
								"------------&6Custom Sounds&f------------"));
				guiClick.getView().getPlayer()
						.sendMessage(String.valueOf("To set the DeathEventSound, run the following command:"));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b/deatheventsetsound&f, &b/desetsound&f, or&b /dess"));
				guiClick.getView().getPlayer()
						.sendMessage(String.valueOf("Use the following website to find sound codes:"));
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&ehttps://hub.spigotmc.org/javadocs/bukkit/org/bukkit/Sound.html"));
				guiClick.getView().getPlayer().sendMessage(String.valueOf("-------------------------------------"));
			}
		} else if (guiId.equalsIgnoreCase("sound")) {
			// Sound settings branch: Back goes to the hub, 12 enables, 14 disables and 13 opens
			// the sound picker.
			if (PluginMain.checkEquals(guiClick.getSlot(), 8)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("config"), ((Player) guiClick.getView().getPlayer()));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 12)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.enableDeathSound"), String.valueOf("True"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&aSuccess!&f | Death Sound has been &aEnabled&f!"));
			}
			// Disabling leaves configuration.deathSound in place, so re-enabling plays the last
			// chosen sound again.
			if (PluginMain.checkEquals(guiClick.getSlot(), 14)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.enableDeathSound"), String.valueOf("False"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&aSuccess!&f | Death Sound has been &cDisabled&f!"));
			}
			// Set Sound goes one level deeper, to the sound picker, whose Back button returns
			// here.
			if (PluginMain.checkEquals(guiClick.getSlot(), 13)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("sounds"), ((Player) guiClick.getView().getPlayer()));
			}
		} else if (guiId.equalsIgnoreCase("message")) {
			// Message settings branch, like the sound branch except that Set Message at 13 opens
			// no picker: a message can only be entered as command text.
			if (PluginMain.checkEquals(guiClick.getSlot(), 8)) {
				guiClick.getView().getPlayer().closeInventory();
				GUIManager.getInstance().open(String.valueOf("config"), ((Player) guiClick.getView().getPlayer()));
			}
			if (PluginMain.checkEquals(guiClick.getSlot(), 12)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.enableDeathMessage"), String.valueOf("True"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&aSuccess!&f | Death Message has been &aEnabled&f!"));
			}
			// Disabling keeps configuration.deathMessage. While the flag is off, onPlayerDeath
			// never calls setDeathMessage, so the event's own message stays, and re-enabling
			// brings back the saved text.
			if (PluginMain.checkEquals(guiClick.getSlot(), 14)) {
				guiClick.getView().getPlayer().closeInventory();
				getInstance().getConfig().set(String.valueOf("configuration.enableDeathMessage"), String.valueOf("False"));
				getInstance().saveConfig();
				getInstance().reloadConfig();
				guiClick.getView().getPlayer().sendMessage(ChatColor
						.translateAlternateColorCodes('&', "&aSuccess!&f | Death Message has been &cDisabled&f!"));
			}
			// The help shows the %player_name% placeholder and & colour codes, the two forms
			// onPlayerDeath resolves when it uses the message.
			if (PluginMain.checkEquals(guiClick.getSlot(), 13)) {
				guiClick.getView().getPlayer().closeInventory();
				guiClick.getView().getPlayer().sendMessage(String.valueOf("-------------------------------------"));
				guiClick.getView().getPlayer()
						.sendMessage(String.valueOf("To set the DeathEventMessage, run the following command:"));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b/deatheventsetmessage&f, &b/desetmessage&f, or&b /desm"));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eExample: &f%player_name% has &4&lDied&f! They must be a bad gamer."));
				guiClick.getView().getPlayer()
						.sendMessage(ChatColor.translateAlternateColorCodes('&', "Use the &b%player_name% &fplaceholder to get the users name!"));
				guiClick.getView().getPlayer().sendMessage(String.valueOf("-------------------------------------"));
			}
		}
	}

	/**
	 * HIGHEST priority runs this after listeners at lower priorities, so the death message set
	 * here replaces theirs; only MONITOR listeners run later. Exceptions, such as an unknown sound
	 * or particle name in the config, escape to the event system.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerDeath(PlayerDeathEvent event) throws Exception {
		// enablePlugin is a master switch over all three effects. checkEquals needs the stored
		// value to be the String "True" exactly, so a missing key, a differently cased string or a
		// Boolean true all count as off.
		if (PluginMain.checkEquals(getInstance().getConfig().get(String.valueOf("configuration.enablePlugin")), String.valueOf("True"))) {
			// The placeholder is replaced before colour translation: with "&c%player_name% fell"
			// and a player named Player1, the result is "§cPlayer1 fell". A missing message key
			// turns into the literal text "null".
			if (PluginMain.checkEquals(getInstance().getConfig().get(String.valueOf("configuration.enableDeathMessage")), String.valueOf("True")))
				event.setDeathMessage(ChatColor.translateAlternateColorCodes('&',
						String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathMessage"))).replace(String.valueOf("%player_name%"), String.valueOf(event.getEntity().getName()))));
			// World.playSound plays at the death location for nearby players to hear. The menu
			// previews instead use Player.playSound, which only the clicker hears.
			if (PluginMain.checkEquals(getInstance().getConfig().get(String.valueOf("configuration.enableDeathSound")), String.valueOf("True")))
				event.getEntity().getWorld().playSound(event.getEntity().getLocation(),
						Sound.valueOf(
								String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.deathSound")))),
						Float.parseFloat(String.valueOf(1)), Float.parseFloat(String.valueOf(1)));
			// The count is parsed as a double and truncated by the int cast, so 12.9 spawns 12
			// particles. A count floored to 0.0 by the decrements passes 0.
			if (PluginMain.checkEquals(getInstance().getConfig().get(String.valueOf("configuration.enableDeathParticle")), String.valueOf("True")))
				event.getEntity().getWorld().spawnParticle(
						Particle.valueOf(
								String.valueOf(
										getInstance().getConfig().get(String.valueOf("configuration.deathParticle")))),
						event.getEntity().getLocation(),
						((int) Double.parseDouble(String.valueOf(getInstance().getConfig().get(String.valueOf("configuration.particleCount"))))));
		}
	}

	/**
	 * Builds a one-item stack of the material with a display name; every menu button and filler
	 * pane comes from here.
	 */
	public static ItemStack getNamedItem(Material material, String name) {
		ItemStack item = new ItemStack(material);
		ItemMeta meta = item.getItemMeta();
		// getItemMeta returns null for materials with no meta, such as air, and the item is then
		// returned unnamed. Otherwise the name takes effect only once the edited meta is set back
		// on the item.
		if (meta != null) {
			meta.setDisplayName(name);
			item.setItemMeta(meta);
		}
		return item;
	}

	/**
	 * Equality check used for slot tests and config flags. Null on either side gives false, and
	 * two Numbers compare by double value, so Integer 8 equals Long 8 and Double 8.0. Everything
	 * else uses equals, so "True" does not match "true".
	 */
	public static boolean checkEquals(Object o1, Object o2) {
		if (o1 == null || o2 == null)
			return false;
		else if (o1 instanceof Number && o2 instanceof Number)
			return ((Number) o1).doubleValue() == ((Number) o2).doubleValue();
		else
			return o1.equals(o2);
	}
}
