// Stand-in for Bukkit's org.bukkit.inventory.InventoryView (not Bukkit's code): an open menu, with
// the player's own inventory below it.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract HumanEntity getPlayer();
}
