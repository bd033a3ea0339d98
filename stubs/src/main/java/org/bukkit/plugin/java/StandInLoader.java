// Part of the stand-in host, not of Bukkit's API: loads a plugin as a server does, from the
// plugin.yml that its class loader holds, and enables or disables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public final class StandInLoader {
	private StandInLoader() {
	}

	public static JavaPlugin load(Server server, ClassLoader loader, File pluginsFolder) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
				.getDeclaredConstructor().newInstance();
		plugin.init(server, description, new File(pluginsFolder, description.getName()), loader);
		return plugin;
	}

	public static void setEnabled(JavaPlugin plugin, boolean enabled) {
		plugin.setEnabled(enabled);
	}
}
