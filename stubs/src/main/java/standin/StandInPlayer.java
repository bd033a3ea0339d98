// Stand-in player of the stand-in server (not Bukkit's or any server's code): prints what he is
// sent, hears, opens and closes, and clicks slots of his open menu as a server would.
package standin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {
	private final String name;
	private final World world;
	private InventoryView view;

	public StandInPlayer(String name, World world) {
		this.name = name;
		this.world = world;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[chat to " + name + "] " + message);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Location getLocation() {
		return new Location(world, 0.5, 64, 0.5);
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + sound + " for " + name + " at " + location);
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		closeInventory();
		StandInInventory menu = (StandInInventory) inventory;
		System.out.println("[menu] " + name + " opens \"" + menu.getTitle() + "\"");
		for (int slot = 0; slot < menu.getSize(); slot++) {
			ItemStack item = menu.getItem(slot);
			if (item != null)
				System.out.println("  slot " + slot + ": " + item.getItemMeta().getDisplayName());
		}
		view = new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return inventory;
			}

			@Override
			public HumanEntity getPlayer() {
				return StandInPlayer.this;
			}
		};
		return view;
	}

	@Override
	public void closeInventory() {
		if (view != null)
			System.out.println("[menu] " + name + " closes \"" + ((StandInInventory) view.getTopInventory()).getTitle() + "\"");
		view = null;
	}

	/** Clicks a raw slot of the open view: the menu's slots first, then his own inventory's below them. */
	public void click(int rawSlot) {
		if (view == null) {
			System.out.println("[menu] " + name + " has no menu open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled())
			System.out.println("[menu] the click on slot " + rawSlot + " is cancelled");
	}
}
