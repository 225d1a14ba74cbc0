/*
 * Filters typed commands by their first word before the server runs them. Players without the
 * administrator permission get a version line instead of the plugin list. Players without any of
 * the three staff permissions are told that selected plugin commands do not exist. Commands that
 * pass these checks are then looked up in the server's help map.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

public class PlayerCommandPreprocessListener
  implements Listener
{
  @EventHandler
  public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e)
  {
    Player p = e.getPlayer();
    // Only the first word, slash included, is checked; for "/pl list" this is "/pl", which is also
    // the key used for the help topic lookup.
    String msg = e.getMessage().split(" ")[0];
    HelpTopic topic = Bukkit.getServer().getHelpMap().getHelpTopic(msg);
    if (!p.hasPermission("1vs1.administrator"))
    {
      if (msg.equalsIgnoreCase("/plugins"))
      {
        e.setCancelled(true);
        p.sendMessage(IvsI.prefix + "§3Version §e" + IvsI.plugin.getDescription().getVersion() + " §3by §eExampleDev§3.");
      }
      if (msg.equalsIgnoreCase("/pl"))
      {
        e.setCancelled(true);
        p.sendMessage(IvsI.prefix + "§3Version §e" + IvsI.plugin.getDescription().getVersion() + " §3by §eExampleDev§3.");
      }
      if ((!p.hasPermission("1vs1.moderator")) && (!p.hasPermission("1vs1.srmoderator")) && (!p.hasPermission("1vs1.administrator")))
      {
        if (msg.equalsIgnoreCase("/pex"))
        {
          e.setCancelled(true);
          p.sendMessage(IvsI.prefix + "§cDieser Befehl existiert nicht.");
        }
        if (msg.equalsIgnoreCase("/nocheatplus"))
        {
          e.setCancelled(true);
          p.sendMessage(IvsI.prefix + "§cDieser Befehl existiert nicht.");
        }
        if (msg.equalsIgnoreCase("/ncp"))
        {
          e.setCancelled(true);
          p.sendMessage(IvsI.prefix + "§cDieser Befehl existiert nicht.");
        }
      }
    }
    // commands without a help topic are unknown to the server
    if ((!e.isCancelled()) && (topic == null))
    {
      e.setCancelled(true);
      p.sendMessage(IvsI.prefix + "§cDieser Befehl existiert nicht.");
    }
  }
}
