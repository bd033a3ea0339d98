/*
 * Tests that drive the plugin from outside, one feature per test. Each test calls start() for a
 * fresh server and plugin folder. run() types chat commands and menu clicks and returns what they
 * printed. The tests then check that output and the config.yml on disk, read with config(). In a
 * run with several lines, each "click N" lands in whatever menu the step before it left open, so
 * the order of the lines is the path through the menus.
 */
package vb.$deathevents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** One test for each thing the plugin does, run as the stand-in server joins it. */
class PluginMainTest extends ServerTestBase {
	/**
	 * Ids and titles alternate: an even index holds a menu id and the next index holds the title
	 * that menu opens with, so the array must keep an even length.
	 */
	private static final String[] MENUS = { "config", "Configure DeathEvents", "sound", "Configure Death Sound",
			"sounds", "Choose Death Sound", "message", "Configure Death Message", "particle",
			"Configure Death Particles", "particles", "Choose Death Particle", "particlecount", "Change Particle Count",
			"reload", "Reload DeathEvents" };

	/**
	 * Reads a resource from the test classpath as one string. The \A delimiter matches only at the
	 * start of input, so next() returns the whole text. A missing resource gives a null stream,
	 * which Scanner rejects, and an empty one makes next() throw; both end up as
	 * IllegalStateException.
	 */
	static String bundled(String name) {
		try (InputStream in = PluginMainTest.class.getResourceAsStream("/" + name);
				Scanner scanner = new Scanner(in, "UTF-8")) {
			return scanner.useDelimiter("\\A").next();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reads the whole file as UTF-8 so that it can be compared character for character with
	 * bundled().
	 */
	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void enableWritesConfigRegistersEverythingAndDisableSaysSo() throws Exception {
		start();
		// With no config.yml in the fresh folder, the plugin must write the bundled file
		// unchanged.
		assertEquals(bundled("config.yml"), read(dataFile("config.yml")));
		assertTrue(output().contains("[console] §cDeath§bMessages §ev2.62 §fis now Enabled!"));
		// updateAnswer is null here, so every https request fails and the update check reports
		// that it cannot reach the site.
		assertTrue(output().contains("Cannot check for updates"));
		assertTrue(YamlConfiguration.loadConfiguration(root.resolve("plugins/bStats/config.yml").toFile()).isSet("serverUuid"));
		assertFalse(output().contains("Exception"));
		// Steps by two through MENUS, opening each id and expecting its paired title.
		for (int i = 0; i < MENUS.length; i += 2) {
			GUIManager.getInstance().open(MENUS[i], player());
			assertTrue(output().contains("opens \"" + MENUS[i + 1] + "\""), MENUS[i]);
		}
		// After the loop the last menu opened is the reload menu, so the click lands there and is
		// cancelled.
		assertTrue(run("click 0").contains("the click on slot 0 is cancelled"));
		assertTrue(run("die").contains("[broadcast] Steve has §4§lDied§f!"));
		// The server is stopped by hand so that the disable message can be checked. Clearing the
		// field keeps the @AfterEach stop() from stopping it a second time.
		server.stop();
		server = null;
		assertTrue(output().contains("[console] §cDeath§bMessages §ev2.62 §fis now Disabled!"));
	}

	@Test
	void enableKeepsAnExistingConfig() throws Exception {
		String own = "configuration:\n  enablePlugin: 'False'\n";
		// The plugin folder does not exist yet in a fresh root, so it must be created before the
		// file can be written.
		dataFile("config.yml").getParentFile().mkdirs();
		Files.write(dataFile("config.yml").toPath(), own.getBytes(StandardCharsets.UTF_8));
		start();
		// A config.yml that already exists is left exactly as written, even though it lacks most
		// keys.
		assertEquals(own, read(dataFile("config.yml")));
	}

	@Test
	void updateCheckComparesThePublishedVersionAndSurvivesAnUnreachableSite() throws Exception {
		// stop() resets updateAnswer to null, so each answer has to be set after the previous stop
		// and before the next start.
		updateAnswer = "2.62";
		start();
		// "2.62" is the same version the enable message shows, so no update is reported. "2.70" is
		// then reported as newer.
		assertTrue(output().contains("[INFO] [DeathEvents] There is §4not §fa new update available."));
		stop();
		updateAnswer = "2.70";
		start();
		assertTrue(output().contains("[INFO] [DeathEvents] There is a §anew §fupdate available. You can download it at: §e"));
		stop();
		// No answer is set for this third start, so the check fails, yet the plugin must still be
		// enabled afterwards.
		start();
		assertTrue(output().contains("[SEVERE] [DeathEvents] Cannot check for updates: api.spigotmc.org is unreachable"));
		assertTrue(PluginMain.getInstance().isEnabled());
	}

	@Test
	void deathGetsTheMessageSoundAndParticles() throws Exception {
		start();
		// With the bundled defaults, one death gives a sound and 50 FLAME particles at the
		// player's location, plus the broadcast.
		String death = run("die");
		assertTrue(death.contains("[sound] ENTITY_GENERIC_EXPLODE plays at world (0.5, 64.0, 0.5)"));
		assertTrue(death.contains("[particle] 50 FLAME at world (0.5, 64.0, 0.5)"));
		assertTrue(death.contains("[broadcast] Steve has §4§lDied§f! They must be a bad gamer."));
	}

	@Test
	void setSoundCommandStoresConfirmsAndPreviews() throws Exception {
		start();
		// The short alias stores the sound and previews it to the sender.
		String set = run("/dess ENTITY_PIG_DEATH");
		assertEquals("ENTITY_PIG_DEATH", config("deathSound"));
		assertTrue(set.contains("[chat to Steve] §aSuccess§f! | The DeathSound is now set to ENTITY_PIG_DEATH§f!"));
		assertTrue(set.contains("[sound] ENTITY_PIG_DEATH for Steve"));
		// A lowercase sound name is refused, and the stored sound stays as it was.
		assertFalse(run("/deatheventsetsound entity_horse_death").contains("Success"));
		assertEquals("ENTITY_PIG_DEATH", config("deathSound"));
		// Changing the sound must not stop the particles on death.
		assertTrue(run("die").contains("[particle] 50 FLAME"));
		// A line without a slash runs as the console. The sound is stored, but there is no
		// preview, since the console is not a player.
		String console = run("desetsound ENTITY_SLIME_DEATH");
		assertEquals("ENTITY_SLIME_DEATH", config("deathSound"));
		assertTrue(console.contains("[console] §aSuccess§f! | The DeathSound is now set to ENTITY_SLIME_DEATH§f!"));
		assertFalse(console.contains("[sound]"));
	}

	@Test
	void setMessageCommandStoresTheRawWords() throws Exception {
		start();
		// The message is stored with its & codes and placeholder as typed. Only the confirmation
		// and the broadcast show it translated, with %player_name% replaced by Steve.
		String set = run("/desm &aFarewell, %player_name%");
		assertEquals("&aFarewell, %player_name%", config("deathMessage"));
		assertTrue(set.contains("[chat to Steve] §aSuccess§f! | The DeathMessage is now set to §aFarewell, %player_name%§f!"));
		assertTrue(run("die").contains("[broadcast] §aFarewell, Steve"));
	}

	@Test
	void configMenuLeadsToEachMenu() throws Exception {
		start();
		String opened = run("/deatheventconfig");
		assertTrue(opened.contains("opens \"Configure DeathEvents\""));
		// Slot 26 is the last slot of a three-row menu: 2 × 9 + 8.
		assertTrue(opened.contains("slot 26: §aGet Support"));
		assertTrue(run("/deatheventconfig", "click 10").contains("opens \"Configure Death Sound\""));
		assertTrue(run("/deatheventconfig", "click 11").contains("opens \"Configure Death Message\""));
		assertTrue(run("/deatheventconfig", "click 12").contains("opens \"Configure Death Particles\""));
		assertTrue(run("/deatheventconfig", "click 13").contains("opens \"Reload DeathEvents\""));
		// Slot 8 closes the config menu. The click after it finds no menu open.
		String close = run("/deatheventconfig", "click 8", "click 10");
		assertTrue(close.contains("closes \"Configure DeathEvents\""));
		assertTrue(close.contains("the click on slot 8 is cancelled"));
		assertTrue(close.contains("Steve has no menu open"));
		assertTrue(run("/deatheventconfig", "click 26").contains("[chat to Steve] §bDocs§f: §ehttps://docs.example/"));
	}

	@Test
	void soundMenusSwitchAndPickEachSound() throws Exception {
		start();
		// Inside the sound menu, slot 14 turns the sound off, slot 12 turns it on and slot 13
		// opens the chooser.
		assertTrue(run("/deatheventconfig", "click 10", "click 14").contains("Death Sound has been §cDisabled"));
		assertEquals("False", config("enableDeathSound"));
		assertTrue(run("/deatheventconfig", "click 10", "click 12").contains("Death Sound has been §aEnabled"));
		assertEquals("True", config("enableDeathSound"));
		// Chooser slots are pairs of slot and sound. They skip slots 0, 8, 9, 17 and 18, the edge
		// columns of a nine-wide inventory: slot 10, for example, is row 1, column 1.
		String[] sounds = { "1", "ENTITY_GENERIC_EXPLODE", "2", "BLOCK_ANVIL_LAND", "3", "BLOCK_IRON_DOOR_CLOSE", "4",
				"BLOCK_IRON_TRAPDOOR_CLOSE", "5", "ENTITY_FIREWORK_ROCKET_LAUNCH", "6", "ENTITY_CREEPER_PRIMED", "7",
				"ENTITY_GHAST_WARN", "10", "ENTITY_SKELETON_HURT", "11", "ENTITY_ENDERMAN_SCREAM", "12",
				"ENTITY_ENDER_DRAGON_GROWL", "13", "BLOCK_NOTE_BLOCK_PLING", "14", "BLOCK_PISTON_EXTEND", "15",
				"ENTITY_PIG_DEATH", "16", "ENTITY_HORSE_DEATH", "19", "ENTITY_SLIME_DEATH", "20", "BLOCK_END_PORTAL_SPAWN",
				"21", "ENTITY_IRON_GOLEM_DEATH" };
		for (int i = 0; i < sounds.length; i += 2) {
			// Each pick goes through the full menu path again, so every sound is chosen from a
			// freshly opened chooser.
			String pick = run("/deatheventconfig", "click 10", "click 13", "click " + sounds[i]);
			assertTrue(pick.contains("opens \"Choose Death Sound\""));
			assertEquals(sounds[i + 1], config("deathSound"));
			assertTrue(pick.contains("[sound] " + sounds[i + 1] + " for Steve"), sounds[i]);
			assertTrue(pick.contains("The DeathSound is now set to"), sounds[i]);
		}
		// Slot 18 explains the set-sound command instead of choosing a sound.
		assertTrue(run("/deatheventconfig", "click 10", "click 13", "click 18")
				.contains("To set the DeathEventSound, run the following command:"));
		assertTrue(run("/deatheventconfig", "click 10", "click 13", "click 8").contains("opens \"Configure Death Sound\""));
		// After slot 8 has returned from the chooser, the sound menu is open, and its own slot 8
		// leads back to the config menu.
		assertTrue(run("click 8").contains("opens \"Configure DeathEvents\""));
	}

	@Test
	void messageMenuSwitchesAndExplainsTheCommand() throws Exception {
		start();
		assertTrue(run("/deatheventconfig", "click 11", "click 14").contains("Death Message has been §cDisabled"));
		assertEquals("False", config("enableDeathMessage"));
		assertTrue(run("/deatheventconfig", "click 11", "click 12").contains("Death Message has been §aEnabled"));
		assertEquals("True", config("enableDeathMessage"));
		assertTrue(run("/deatheventconfig", "click 11", "click 13").contains("§b/deatheventsetmessage§f, §b/desetmessage§f, or§b /desm"));
		assertTrue(run("/deatheventconfig", "click 11", "click 8").contains("opens \"Configure DeathEvents\""));
	}

	@Test
	void particleMenusSwitchAndPickEachParticle() throws Exception {
		start();
		// The disable text is matched exactly as the plugin prints it.
		assertTrue(run("/deatheventconfig", "click 12", "click 14").contains("Death Particles habe been §cDisabled"));
		assertEquals("False", config("enableDeathParticle"));
		assertTrue(run("/deatheventconfig", "click 12", "click 12").contains("Death Particles have been §aEnabled"));
		assertEquals("True", config("enableDeathParticle"));
		// Particle slots follow the same layout as the sound chooser. Each pick previews 50
		// particles, the default count.
		String[] particles = { "1", "WATER_SPLASH", "2", "FIREWORKS_SPARK", "3", "CRIT", "4", "VILLAGER_ANGRY", "5", "NOTE",
				"6", "PORTAL", "7", "FLAME", "10", "LAVA", "11", "CLOUD", "12", "SNOWBALL", "13", "HEART" };
		for (int i = 0; i < particles.length; i += 2) {
			String pick = run("/deatheventconfig", "click 12", "click 13", "click " + particles[i]);
			assertTrue(pick.contains("opens \"Choose Death Particle\""));
			assertEquals(particles[i + 1], config("deathParticle"));
			assertTrue(pick.contains("[particle] 50 " + particles[i + 1] + " at world"), particles[i]);
			assertTrue(pick.contains("The DeathParticle is now set to"), particles[i]);
		}
		assertTrue(run("/deatheventconfig", "click 12", "click 13", "click 8").contains("opens \"Configure Death Particles\""));
		// With the particle menu open, slot 22 opens the count menu.
		assertTrue(run("click 22").contains("opens \"Change Particle Count\""));
		assertTrue(run("/deatheventconfig", "click 12", "click 8").contains("opens \"Configure DeathEvents\""));
	}

	@Test
	void particleCountMenuStepsTheCount() throws Exception {
		start();
		run("/deatheventconfig", "click 12", "click 22");
		// The count steps are +10, +1, -1 and -10 on slots 11, 12, 14 and 15: 50 → 60 → 61 → 60 →
		// 50. The value is saved as a double, 50.0.
		assertTrue(run("click 11").contains("[chat to Steve] Particle Count is now set to§a§l 60.0"));
		assertTrue(run("click 12").contains("Particle Count is now set to§a§l 61.0"));
		assertTrue(run("click 14").contains("Particle Count is now set to§a§l 60.0"));
		assertTrue(run("click 15").contains("Particle Count is now set to§a§l 50.0"));
		assertEquals(50.0, config("particleCount"));
		assertTrue(run("click 8").contains("opens \"Configure Death Particles\""));
		// Slot 13 of the count menu explains the feature and closes the menu.
		String explained = run("click 22", "click 13");
		assertTrue(explained.contains("This is a feature to change the amount of particles"));
		assertTrue(explained.contains("closes \"Change Particle Count\""));
	}

	@Test
	void reloadMenuRereadsAHandEditedConfig() throws Exception {
		start();
		run("die");
		// The edit is made only on disk. The next death still uses the message held in memory,
		// until slot 12 of the reload menu rereads the file.
		editConfig("deathMessage", "%player_name% was edited");
		assertTrue(run("die").contains("[broadcast] Steve has"));
		String reload = run("/deatheventsreload", "click 12");
		assertTrue(reload.contains("opens \"Reload DeathEvents\""));
		assertTrue(reload.contains("§4Death§bEvents §f| Successfully Reloaded Plugin!"));
		assertTrue(reload.contains("opens \"Configure DeathEvents\""));
		assertTrue(run("die").contains("[broadcast] Steve was edited"));
		// Slots 14 and 8 of the reload menu both lead back to the config menu.
		assertTrue(run("/deatheventsreload", "click 14").contains("opens \"Configure DeathEvents\""));
		assertTrue(run("/deatheventsreload", "click 8").contains("opens \"Configure DeathEvents\""));
	}

	@Test
	void createResourceFileCopiesABundledFileOnce() throws Exception {
		start();
		// The first call copies the bundled plugin.yml. The second finds the file present and
		// leaves the edited text alone.
		PluginMain.createResourceFile("plugin.yml");
		assertEquals(bundled("plugin.yml"), read(dataFile("plugin.yml")));
		Files.write(dataFile("plugin.yml").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
		PluginMain.createResourceFile("plugin.yml");
		assertEquals("kept", read(dataFile("plugin.yml")));
	}
}
