// Bukkit stand-in
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile extends FileConfiguration {
	/**
	 * Unlike Bukkit, accepts a file without name, version or main.
	 */
	public PluginDescriptionFile(InputStream stream) {
		values.putAll(new Yaml().load(stream));
	}

	public String getVersion() {
		return getString("version");
	}
}
