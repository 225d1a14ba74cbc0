/*
 * Formats each chat message with a rank label picked from the leading colour code of the sender's
 * display name, after every '%' has been replaced with a word. Each rank check overwrites the
 * format set before it, so the last matching code wins, and a name with none of the listed codes
 * keeps the Spieler label. Senders in IvsI.spectator get an extra ✘ mark. While IvsI.finish is
 * false, their message is cancelled and sent only to spectators; once it is true, it goes to
 * normal chat.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener
  implements Listener
{
  @EventHandler
  public void onAsyncPlayerChat(AsyncPlayerChatEvent e)
  {
    Player p = e.getPlayer();
    // the message ends up inside the chat format string, so '%' must not reach it
    String message = e.getMessage().replaceAll("%", "Prozent");
    // Any one of the three staff permissions enables '&' colour codes; the translation runs after
    // the '%' replacement and adds no percent sign.
    if (p.hasPermission("1vs1.moderator") | p.hasPermission("1vs1.srmoderator") | p.hasPermission("1vs1.administrator")) {
      message = ChatColor.translateAlternateColorCodes('&', message);
    }
    // the rank prefix is derived from the colour of the display name
    e.setFormat("§8§l┃ §9Spieler §8┃ " + p.getDisplayName() + " §8» §f" + message);
    if (p.getDisplayName().startsWith("§6")) {
      e.setFormat("§8§l┃ §6Premium §8┃ " + p.getDisplayName() + " §8» §f" + message);
    }
    if (p.getDisplayName().startsWith("§5")) {
      e.setFormat("§8§l┃ §5YouTuber §8┃ " + p.getDisplayName() + " §8» §f" + message);
    }
    if (p.getDisplayName().startsWith("§a")) {
      e.setFormat("§8§l┃ §aBuilder §8┃ " + p.getDisplayName() + " §8» §f" + message);
    }
    if (p.getDisplayName().startsWith("§c"))
    {
      // Moderator and SrModerator share the red code, so the srmoderator permission decides which
      // label is used.
      if (!p.hasPermission("1vs1.srmoderator")) {
        e.setFormat("§8§l┃ §cModerator §8┃ " + p.getDisplayName() + " §8» §f" + message);
      } else {
        e.setFormat("§8§l┃ §cSrModerator §8┃ " + p.getDisplayName() + " §8» §f" + message);
      }
    }
    if (p.getDisplayName().startsWith("§4")) {
      e.setFormat("§8§l┃ §4Administrator §8┃ " + p.getDisplayName() + " §8» §f" + message);
    }
    // Spectators' messages do not keep the rank format above: they are either sent privately or
    // reformatted with the ✘ mark.
    if (IvsI.spectator.contains(p)) {
      if (!IvsI.finish)
      {
        // while the game runs, spectator chat is only visible to other spectators
        e.setCancelled(true);
        // Each spectator, the sender included, receives the line directly; here §9 is matched as a
        // code of its own, so a name with none of the listed codes sends nothing.
        for (Player players : IvsI.spectator)
        {
          if (p.getDisplayName().startsWith("§9")) {
            players.sendMessage("§8§l┃ §4§l✘ §8┃ §9Spieler §8┃ " + p.getDisplayName() + " §8» §f" + message);
          }
          if (p.getDisplayName().startsWith("§6")) {
            players.sendMessage("§8§l┃ §4§l✘ §8┃ §6Premium §8┃ " + p.getDisplayName() + " §8» §f" + message);
          }
          if (p.getDisplayName().startsWith("§5")) {
            players.sendMessage("§8§l┃ §4§l✘ §8┃ §5YouTuber §8┃ " + p.getDisplayName() + " §8» §f" + message);
          }
          if (p.getDisplayName().startsWith("§a")) {
            players.sendMessage("§8§l┃ §4§l✘ §8┃ §aBuilder §8┃ " + p.getDisplayName() + " §8» §f" + message);
          }
          if (p.getDisplayName().startsWith("§c")) {
            if (!p.hasPermission("1vs1.srmoderator")) {
              players.sendMessage("§8§l┃ §4§l✘ §8┃ §cModerator §8┃ " + p.getDisplayName() + " §8» §f" + message);
            } else {
              players.sendMessage("§8§l┃ §4§l✘ §8┃ §cSrModerator §8┃ " + p.getDisplayName() + " §8» §f" + message);
            }
          }
          if (p.getDisplayName().startsWith("§4")) {
            players.sendMessage("§8§l┃ §4§l✘ §8┃ §4Administrator §8┃ " + p.getDisplayName() + " §8» §f" + message);
          }
        }
        // Returning keeps the cancelled event from being reformatted for public chat below.
        return;
      }
      if (IvsI.spectator.contains(p))
      {
        // After the game has finished, spectators chat publicly with the ✘ mark, using the same
        // last-match-wins order and default label as above.
        e.setFormat("§8§l┃ §4§l✘ §8┃ §9Spieler §8┃ " + p.getDisplayName() + " §8» §f" + message);
        if (p.getDisplayName().startsWith("§6")) {
          e.setFormat("§8§l┃ §4§l✘ §8┃ §6Premium §8┃ " + p.getDisplayName() + " §8» §f" + message);
        }
        if (p.getDisplayName().startsWith("§5")) {
          e.setFormat("§8§l┃ §4§l✘ §8┃ §5YouTuber §8┃ " + p.getDisplayName() + " §8» §f" + message);
        }
        if (p.getDisplayName().startsWith("§a")) {
          e.setFormat("§8§l┃ §4§l✘ §8┃ §aBuilder §8┃ " + p.getDisplayName() + " §8» §f" + message);
        }
        if (p.getDisplayName().startsWith("§c"))
        {
          if (!p.hasPermission("1vs1.srmoderator")) {
            e.setFormat("§8§l┃ §4§l✘ §8┃ §cModerator §8┃ " + p.getDisplayName() + " §8» §f" + message);
          } else {
            e.setFormat("§8§l┃ §4§l✘ §8┃ §cSrModerator §8┃ " + p.getDisplayName() + " §8» §f" + message);
          }
        }
        if (p.getDisplayName().startsWith("§4")) {
          e.setFormat("§8§l┃ §4§l✘ §8┃ §4Administrator §8┃ " + p.getDisplayName() + " §8» §f" + message);
        }
      }
    }
  }
}
