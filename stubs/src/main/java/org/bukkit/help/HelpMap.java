// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.help;

import java.util.HashMap;
import java.util.Map;

/** Knows a topic for every command a plug-in registers, named "/command". */
public class HelpMap {
	private final Map<String, HelpTopic> topics = new HashMap<String, HelpTopic>();

	public void addTopic(HelpTopic topic) { topics.put(topic.getName().toLowerCase(), topic); }
	public HelpTopic getHelpTopic(String name) { return topics.get(name.toLowerCase()); }
}
