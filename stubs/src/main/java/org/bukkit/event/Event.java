// Stand-in for Bukkit's org.bukkit.event.Event (not Bukkit's code).
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}
