// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/** plugin.yml: name, main, version and the commands. */
public class PluginDescriptionFile {
	private final Map<String, Object> map;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		map = (Map<String, Object>) new Yaml().load(in);
	}

	public String getName() { return String.valueOf(map.get("name")); }
	public String getMain() { return String.valueOf(map.get("main")); }
	public String getVersion() { return String.valueOf(map.get("version")); }

	@SuppressWarnings("unchecked")
	public Set<String> getCommands() {
		Object commands = map.get("commands");
		return commands == null ? Collections.<String>emptySet() : ((Map<String, Object>) commands).keySet();
	}
}
