// Stand-in for Bukkit's org.bukkit.inventory.Inventory (not Bukkit's code); the stand-in host implements it.
package org.bukkit.inventory;

public interface Inventory {
	void setItem(int index, ItemStack item);

	InventoryHolder getHolder();

	int getSize();
}
