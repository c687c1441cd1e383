// Stand-in for the Bukkit API: settings kept in a file; a missing key reads false.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

	protected Map<String, Object> values = new LinkedHashMap<>();

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public abstract void load(File file) throws IOException;

	public abstract void save(File file) throws IOException;
}
