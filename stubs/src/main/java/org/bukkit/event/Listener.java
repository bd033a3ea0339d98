// Stand-in for Bukkit's org.bukkit.event.Listener (not Bukkit's code).
package org.bukkit.event;

public interface Listener {
}
