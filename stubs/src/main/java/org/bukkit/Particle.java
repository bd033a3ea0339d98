// Stand-in for Bukkit's org.bukkit.Particle (not Bukkit's code): the particles the plugin stores.
package org.bukkit;

public enum Particle {
	CLOUD, CRIT, FIREWORKS_SPARK, FLAME, HEART, LAVA, NOTE, PORTAL, SNOWBALL, VILLAGER_ANGRY, WATER_SPLASH
}
