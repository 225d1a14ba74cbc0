/*
 * Decides whether a player may log in, based on the shared static state in IvsI and on the rank
 * permissions under 1vs1.*. When the server is at or above its slot limit, a ranked joiner may
 * take the slot of one online player with a lower rank. That player is kicked and the login is
 * allowed. Joiners with no rank are refused. Every kick and refusal message starts with
 * IvsI.prefix.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {

	/**
	 * Runs once per login attempt. The result is set through e.allow() or e.disallow(). On some
	 * paths neither is called, and the event keeps the result it already had.
	 */
	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		// Logins are only handled while IvsI.countstop equals exactly 16. Any other value refuses
		// the login with the restart message in the outer else.
		if (IvsI.countstop==16){
			// When joinable is false the outer else calls e.allow() with no capacity check. When
			// joinable is true and the server is below its limit, nothing in this method changes
			// the result.
			if (IvsI.joinable) {
				// Uses the array returned by getOnlinePlayers(), so the joiner is not yet counted.
				// With 20 of 20 slots taken, 20 >= 20 and the rank handling below runs.
				if (Bukkit.getOnlinePlayers().length >= Bukkit.getMaxPlayers()) {
					// The six rank blocks are separate if statements, not an else-if chain. A
					// joiner holding several ranks runs each matching block in turn, until one of
					// them kicks someone and returns.
					if (p.hasPermission("1vs1.premium")) {
						for (Player players : Bukkit.getOnlinePlayers()) {
							// The first online player holding none of the six rank permissions is
							// the one displaced.
							if ((!players.hasPermission("1vs1.premium"))&&((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								// Returning right after the kick means only one player is removed.
								// It also stops any later rank block from overwriting the allow.
								e.allow();
								return;
							}
						}
						// No unranked player was online. The login is refused, but the method
						// continues. A later block for another rank the joiner holds can still
						// kick someone and allow the login.
						e.disallow(null, IvsI.prefix + "§cDer Server ist voll.");
					} if (p.hasPermission("1vs1.youtuber")){
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.premium"))&&((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						// This pass also accepts players who hold premium, as long as they have
						// none of the youtuber-and-above ranks.
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator")))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						e.disallow(null, IvsI.prefix + "§cDer Server ist voll.");
					} if (p.hasPermission("1vs1.builder")){
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.premium"))&&((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator")))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						// This pass widens the victims to players whose highest rank is youtuber
						// or premium. Builders and above are never displaced by a builder.
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						e.disallow(null, IvsI.prefix + "§cDer Server ist voll.");
					} if (p.hasPermission("1vs1.moderator")){
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.premium"))&&((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator")))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						// A moderator can reach players whose highest rank is builder, but never
						// another moderator or anyone above.
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator")))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						e.disallow(null, IvsI.prefix + "§cDer Server ist voll.");
					} if (p.hasPermission("1vs1.srmoderator")){
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.premium"))&&((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator")))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator")))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						// A senior moderator's last pass can kick plain moderators, but not other
						// senior moderators or administrators.
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						e.disallow(null, IvsI.prefix + "§cDer Server ist voll.");
					} if (p.hasPermission("1vs1.administrator")){
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.premium"))&&((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.youtuber"))&&((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator")))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.builder"))&&((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.moderator"))&&((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator")))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						// Worked case: an administrator joins a full server where everyone holds
						// moderator. The earlier passes find nobody, because every player has
						// moderator. This pass matches the first of them, since none holds
						// srmoderator or administrator.
						for (Player players : Bukkit.getOnlinePlayers()) {
							if ((!players.hasPermission("1vs1.srmoderator"))&&(!players.hasPermission("1vs1.administrator"))) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						// An administrator can displace anyone without the administrator
						// permission. The login is only refused when every online player is an
						// administrator.
						for (Player players : Bukkit.getOnlinePlayers()) {
							if (!players.hasPermission("1vs1.administrator")) {
								players.kickPlayer(IvsI.prefix + "§cDu wurdest für einen Spieler mit höherem Rang gekickt.");
								e.allow();
								return;
							}
						}
						e.disallow(null, IvsI.prefix + "§cDer Server ist voll.");
					}
					else if ((!p.hasPermission("1vs1.premium"))&&((!p.hasPermission("1vs1.youtuber"))&&((!p.hasPermission("1vs1.builder"))&&((!p.hasPermission("1vs1.moderator"))&&(!p.hasPermission("1vs1.srmoderator")))))) {
						e.disallow(null, IvsI.prefix + "§cDer Server ist voll. Du benötigst einen höheren Rang, um ihn noch betreten zu können.");
					}
				} 
			} else {
				e.allow();
			}
		} else { 

			// Reached whenever countstop is not 16, whatever the capacity or joinable flag.
			e.disallow(null, IvsI.prefix + "§cDer Server restartet gerade.");
		}
	}
}
