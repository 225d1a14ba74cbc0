// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit;

public final class ChatColor {
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)§[0-9a-fk-or]", "");
	}

	public static String translateAlternateColorCodes(char code, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == code && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(chars[i + 1]) > -1) {
				chars[i] = '§';
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}
}
