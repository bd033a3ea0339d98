// Stand-in for Bukkit's org.bukkit.inventory.ItemStack (not Bukkit's code): an item and its name.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private String displayName;

	public ItemStack(Material type) {
	}

	/** A copy of the item's meta: changes to it reach the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		Meta meta = new Meta();
		meta.displayName = displayName;
		return meta;
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		displayName = itemMeta == null ? null : itemMeta.getDisplayName();
		return true;
	}

	private static class Meta implements ItemMeta {
		private String displayName;

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String name) {
			displayName = name;
		}
	}
}
