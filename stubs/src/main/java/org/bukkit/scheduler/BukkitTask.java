// Stand-in for Bukkit's org.bukkit.scheduler.BukkitTask (not Bukkit's code): a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
}
