// Stand-in for Bukkit's org.bukkit.inventory.meta.ItemMeta (not Bukkit's code).
package org.bukkit.inventory.meta;

public interface ItemMeta {
	String getDisplayName();

	void setDisplayName(String name);
}
