// Stand-in for Bukkit's org.bukkit.entity.HumanEntity (not Bukkit's code).
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface HumanEntity extends Entity {
	void closeInventory();

	InventoryView openInventory(Inventory inventory);
}
