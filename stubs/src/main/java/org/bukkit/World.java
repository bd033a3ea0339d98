// Stand-in for Bukkit's org.bukkit.World (not Bukkit's code); the stand-in host implements it.
package org.bukkit;

public interface World {
	void playSound(Location location, Sound sound, float volume, float pitch);

	void spawnParticle(Particle particle, Location location, int count);
}
