// Bukkit stand-in
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	protected final Map<String, Object> values = new LinkedHashMap<>();
	private Map<String, Object> defaults;

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean value) {
		if (value)
			defaults.forEach(values::putIfAbsent);
	}

	public void setDefaults(InputStream stream) {
		defaults = new Yaml().load(stream);
	}

	/**
	 * Ignores defaults that were not copied in, unlike Bukkit, which falls back to them.
	 */
	public int getInt(String path) {
		return values.get(path) instanceof Number number ? number.intValue() : 0;
	}

	public String getString(String path) {
		return Objects.toString(values.get(path), null);
	}

	public void save(File file) {
		file.getParentFile().mkdirs();
		try {
			Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
