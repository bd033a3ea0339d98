// Stand-in for Bukkit's org.bukkit.inventory.InventoryHolder (not Bukkit's code).
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
