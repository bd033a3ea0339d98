package vb.$deathevents;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

/**
 * Called by GUIManager for a click inside one of the plugin's menus, with the menu id and the
 * slot as that menu numbers it.
 */
public class GUIClickEvent extends Event {
	private static final HandlerList HANDLERS = new HandlerList();
	private final String id;
	private final int slot;
	private final InventoryView view;

	public GUIClickEvent(String id, int slot, InventoryView view) {
		this.id = id;
		this.slot = slot;
		this.view = view;
	}

	public String getID() {
		return id;
	}

	public int getSlot() {
		return slot;
	}

	public InventoryView getView() {
		return view;
	}

	@Override
	public HandlerList getHandlers() {
		return HANDLERS;
	}

	public static HandlerList getHandlerList() {
		return HANDLERS;
	}
}
