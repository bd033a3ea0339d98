// Stand-in for Bukkit's org.bukkit.command.CommandSender (not Bukkit's code).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();
}
