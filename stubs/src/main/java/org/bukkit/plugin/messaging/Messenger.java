// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.java.JavaPlugin;

public class Messenger {
	private final Set<String> outgoing = new HashSet<String>();

	/**
	 * Bukkit throws on a null or overlong channel name; this stub checks nothing.
	 */
	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) { outgoing.add(plugin.getName() + "\0" + channel); }
	public boolean isOutgoingChannelRegistered(JavaPlugin plugin, String channel) { return outgoing.contains(plugin.getName() + "\0" + channel); }
}
