package vb.$deathevents;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Keeps the builder of each menu by id, opens menus, and turns clicks in them into GUIClickEvents.
 */
public class GUIManager implements Listener {
	private static final GUIManager instance = new GUIManager();
	private final Map<String, Function<Player, Inventory>> menus = new HashMap<>();

	public static GUIManager getInstance() {
		return instance;
	}

	/** Registering an id again replaces its builder, so a re-enabled plugin gets fresh menus. */
	public void register(String id, Function<Player, Inventory> builder) {
		menus.put(id, builder);
	}

	public void open(String id, Player player) {
		player.openInventory(menus.get(id).apply(player));
	}

	/**
	 * Every click while one of the plugin's menus is open is cancelled, so no item can be taken
	 * from it. Raw slots below the menu's size lie in the menu itself; the higher ones are in the
	 * player's own inventory and reach no handler.
	 */
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		Inventory menu = event.getView().getTopInventory();
		if (!(menu.getHolder() instanceof GUIIdentifier))
			return;
		event.setCancelled(true);
		if (event.getRawSlot() < menu.getSize())
			Bukkit.getPluginManager().callEvent(
					new GUIClickEvent(((GUIIdentifier) menu.getHolder()).getID(), event.getRawSlot(), event.getView()));
	}
}
