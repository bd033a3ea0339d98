// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler (not Bukkit's code); the stand-in host implements it.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
	BukkitTask runTask(Plugin plugin, Runnable task);

	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);
}
