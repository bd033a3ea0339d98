// Stand-in for Bukkit's org.bukkit.event.HandlerList (not Bukkit's code): each event type holds one,
// as Bukkit requires; the stand-in plugin manager keeps the handlers itself.
package org.bukkit.event;

public class HandlerList {
	public HandlerList() {
	}
}
