// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit;

public final class Color {
	public static final Color ORANGE = new Color(0xFFA500), YELLOW = new Color(0xFFFF00), RED = new Color(0xFF0000);
	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
