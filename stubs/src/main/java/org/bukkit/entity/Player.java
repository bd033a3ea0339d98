// Stand-in for Bukkit's org.bukkit.entity.Player (not Bukkit's code); the stand-in host implements it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;

public interface Player extends HumanEntity {
	void playSound(Location location, Sound sound, float volume, float pitch);
}
