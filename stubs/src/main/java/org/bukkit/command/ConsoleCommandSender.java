// Stand-in for Bukkit's org.bukkit.command.ConsoleCommandSender (not Bukkit's code).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
