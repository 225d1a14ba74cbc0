// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.event;

/** Base of every event; the server honours the cancel flag where the real server does. */
public abstract class Event {
	/**
	 * Every event can be cancelled here; in Bukkit only Cancellable events can.
	 */
	private boolean cancelled;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
