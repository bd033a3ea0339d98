/*
 * Unit checks of the plugin's static helpers, plus death and click cases that hinge on config
 * types or slot ranges. Several tests edit config.yml on disk and then call reloadConfig(), so the
 * plugin sees the change without going through the reload menu.
 */
package vb.$deathevents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

/** The rules and branches that the commands, menus and death handler rest on. */
class RulesTest extends ServerTestBase {
	@Test
	void checkEqualsComparesNumbersByValueAndTheRestStrictly() {
		// Null on either side is false, even when both are null.
		assertFalse(PluginMain.checkEquals(null, null));
		assertFalse(PluginMain.checkEquals(null, "True"));
		assertFalse(PluginMain.checkEquals("True", null));
		// Numbers compare by value, so 8 equals 8.0. Anything else must match with equals, so
		// Boolean.TRUE differs from "True" and case counts.
		assertTrue(PluginMain.checkEquals(8, 8.0));
		assertFalse(PluginMain.checkEquals(8, 9));
		assertTrue(PluginMain.checkEquals("True", "True"));
		assertFalse(PluginMain.checkEquals(Boolean.TRUE, "True"));
		assertFalse(PluginMain.checkEquals("true", "True"));
	}

	@Test
	void createListKeepsAListAndCopiesEverythingElse() {
		List<String> list = new ArrayList<>(Arrays.asList("a", "b"));
		// A List comes back as the same instance. Arrays, including primitive ones, come back
		// boxed in order. Other iterables are copied, an iterator is used up, and a single object
		// is wrapped in a one-element list.
		assertSame(list, PluginMain.createList(list));
		assertEquals(Arrays.asList("a", "b"), PluginMain.createList(new String[] { "a", "b" }));
		assertEquals(Arrays.asList(1, 2), PluginMain.createList(new int[] { 1, 2 }));
		assertEquals(Arrays.asList("a", "b"), PluginMain.createList(new LinkedHashSet<>(list)));
		Iterator<String> iterator = list.iterator();
		assertEquals(Arrays.asList("a", "b"), PluginMain.createList(iterator));
		assertFalse(iterator.hasNext());
		assertEquals(Collections.singletonList("a"), PluginMain.createList("a"));
	}

	@Test
	void switchesOffOrStoredAsYamlBooleansLeaveTheDeathUntouched() throws Exception {
		start();
		editConfig("enablePlugin", "False");
		PluginMain.getInstance().reloadConfig();
		// With the plugin switched off, only the server's own death message is printed.
		assertEquals("[broadcast] Steve died\n", run("die"));
		editConfig("enablePlugin", "True");
		for (String effect : new String[] { "enableDeathMessage", "enableDeathSound", "enableDeathParticle" })
			editConfig(effect, true);
		PluginMain.getInstance().reloadConfig();
		assertEquals("[broadcast] Steve died\n", run("die"));
	}

	@Test
	void anUnknownSoundKeepsTheMessageButStopsSoundAndParticles() throws Exception {
		start();
		editConfig("deathSound", "NO_SUCH_SOUND");
		PluginMain.getInstance().reloadConfig();
		String death = run("die");
		// The handler's error is logged, but the broadcast still happens, while sound and
		// particles do not.
		assertTrue(death.contains("Could not pass event PlayerDeathEvent to DeathEvents"));
		assertTrue(death.contains("[broadcast] Steve has §4§lDied§f!"));
		assertFalse(death.contains("[sound]"));
		assertFalse(death.contains("[particle]"));
	}

	@Test
	void aCountRaisedFromTheDefaultIsADoubleAndTheDeathSpawnsItWhole() throws Exception {
		start();
		// The default 50 plus 10 is saved as 60.0, and the death spawns 60 particles as a whole
		// number.
		run("/deatheventconfig", "click 12", "click 22", "click 11");
		assertEquals(60.0, config("particleCount"));
		assertTrue(run("die").contains("[particle] 60 FLAME at world"));
	}

	@Test
	void clicksBelowTheMenuOrInAnotherInventoryReachNoMenuHandler() throws Exception {
		start();
		List<Integer> clicked = new ArrayList<>();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onGUIClick(GUIClickEvent event) {
				clicked.add(event.getSlot());
			}
		}, PluginMain.getInstance());
		run("/deatheventconfig");
		// The config menu has 27 slots, so raw slot 35 (35 ≥ 27) is in the player's inventory. The
		// click is cancelled but raises no GUIClickEvent.
		assertTrue(run("click 35").contains("the click on slot 35 is cancelled"));
		assertEquals(Collections.emptyList(), clicked);
		// A chest with no holder is not a menu, so the click prints nothing and raises no event.
		player().openInventory(Bukkit.createInventory(null, 27, "Chest"));
		assertEquals("", run("click 10"));
		assertEquals(Collections.emptyList(), clicked);
		run("/deatheventconfig", "click 10");
		assertEquals(Collections.singletonList(10), clicked);
	}
}
