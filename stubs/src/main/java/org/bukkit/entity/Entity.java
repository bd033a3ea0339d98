// Stand-in for Bukkit's org.bukkit.entity.Entity (not Bukkit's code).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
	Location getLocation();

	World getWorld();
}
