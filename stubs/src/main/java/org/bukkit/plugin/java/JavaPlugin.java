// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin (not Bukkit's code): a plugin's data
// folder, logger, description and config.yml, as the stand-in host hands them in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File configFile;
	private ClassLoader classLoader;
	private Logger logger;
	private YamlConfiguration config;
	private boolean enabled;

	final void init(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		configFile = new File(dataFolder, "config.yml");
		this.classLoader = classLoader;
		// Bukkit's PluginLogger prefixes records with the plugin name; this plain named logger
		// does not.
		logger = Logger.getLogger(description.getName());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public final File getDataFolder() {
		return dataFolder;
	}

	public final Server getServer() {
		return server;
	}

	@Override
	public final PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	protected final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled)
				onEnable();
			else
				onDisable();
		}
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		// Unlike Bukkit, the jar's config.yml is not loaded as defaults, so keys missing from the
		// file stay unset.
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			((YamlConfiguration) getConfig()).save(configFile);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	/** Writes the config.yml bundled with the plugin into the data folder, unless one is there. */
	public void saveDefaultConfig() {
		if (configFile.exists())
			return;
		try (InputStream in = classLoader.getResourceAsStream("config.yml")) {
			Files.createDirectories(dataFolder.toPath());
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config.yml to " + configFile, e);
		}
	}
}
