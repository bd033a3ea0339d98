package vb.$deathevents;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * The holder that every menu inventory is created with. It marks the inventory as one of this
 * plugin's menus and carries the menu id that onGUIClick dispatches on.
 */
public class GUIIdentifier implements InventoryHolder {
	private final String id;

	public GUIIdentifier(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	/**
	 * The menu inventory is created with this holder, so the holder does not keep it. Menus are
	 * found through the open view instead.
	 */
	@Override
	public Inventory getInventory() {
		return null;
	}
}
