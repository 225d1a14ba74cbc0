// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	private final String message;
	private final Set<Player> recipients;
	private String format = "<%1$s> %2$s";

	public AsyncPlayerChatEvent(Player player, String message, Set<Player> recipients) {
		super(player);
		this.message = message;
		this.recipients = recipients;
	}

	public String getMessage() { return message; }
	public String getFormat() { return format; }
	/**
	 * Unchecked here; Bukkit throws on an invalid format.
	 */
	public void setFormat(String format) { this.format = format; }
	public Set<Player> getRecipients() { return recipients; }
}
