// Stand-in for the Nick plug-in (the maker's, not served anywhere): only the state the 1vs1 plug-in reads.
package de.renrelix.Nick;

import java.util.HashMap;

public class Nick {
	public static String prefix = "§8§l┃ §5Nick §8┃ ";
	/** real name -> nick */
	public static HashMap<String, String> nickname = new HashMap<String, String>();
	/** real name -> "Spieler" or "Premium" */
	public static HashMap<String, String> nicktype = new HashMap<String, String>();
	/** nick -> the profile shown for it (here the real name) */
	public static HashMap<String, Object> gameprofile = new HashMap<String, Object>();
}
