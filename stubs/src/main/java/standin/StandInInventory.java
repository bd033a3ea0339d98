// Stand-in inventory of the stand-in server (not Bukkit's or any server's code): a titled chest of
// slots with its holder.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory {
	private final InventoryHolder holder;
	private final ItemStack[] items;
	private final String title;

	public StandInInventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.title = title;
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public InventoryHolder getHolder() {
		return holder;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}
}
