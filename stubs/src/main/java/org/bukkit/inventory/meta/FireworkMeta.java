// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	public void addEffects(FireworkEffect... effects) { this.effects.addAll(Arrays.asList(effects)); }
	public List<FireworkEffect> getEffects() { return new ArrayList<FireworkEffect>(effects); }
	public void setPower(int power) { this.power = power; }

	@Override
	public FireworkMeta clone() {
		FireworkMeta copy = (FireworkMeta) super.clone();
		copy.effects = getEffects();
		return copy;
	}

	@Override
	public String toString() {
		return "power " + power + " " + effects;
	}
}
