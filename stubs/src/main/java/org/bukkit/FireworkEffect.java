// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

/**
 * Built effects keep only a text summary, and null colors or type pass here, unlike Bukkit, whose
 * builder rejects them.
 */
public final class FireworkEffect {
	public enum Type { BALL, BALL_LARGE }

	private final String text;

	private FireworkEffect(String text) {
		this.text = text;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return text;
	}

	public static final class Builder {
		private final List<Color> colors = new ArrayList<Color>(), fades = new ArrayList<Color>();
		private boolean trail, flicker;
		private Type type = Type.BALL;

		public Builder withTrail() { trail = true; return this; }
		public Builder withFlicker() { flicker = true; return this; }
		public Builder withFade(Color color) { fades.add(color); return this; }
		public Builder withColor(Color color) { colors.add(color); return this; }
		public Builder with(Type type) { this.type = type; return this; }

		public FireworkEffect build() {
			if (colors.isEmpty()) {
				throw new IllegalStateException("Cannot make FireworkEffect without any color");
			}
			return new FireworkEffect(type + " colors=" + colors + " fade=" + fades + (trail ? " trail" : "") + (flicker ? " flicker" : ""));
		}
	}
}
