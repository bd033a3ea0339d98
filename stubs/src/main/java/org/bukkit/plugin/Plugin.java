// Stand-in for Bukkit's org.bukkit.plugin.Plugin (not Bukkit's code).
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {
	PluginDescriptionFile getDescription();

	Logger getLogger();
}
