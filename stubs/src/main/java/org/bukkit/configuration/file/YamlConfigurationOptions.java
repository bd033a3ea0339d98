// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfigurationOptions (not Bukkit's code):
// the header written above a saved file, and whether defaults are written into it.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	String header;
	boolean copyDefaults;

	YamlConfigurationOptions() {
	}

	public YamlConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	public YamlConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
