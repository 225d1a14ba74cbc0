/*
 * Handles clicks in the player's own inventory and in three menus told apart by title: map voting,
 * stats and a teleporter. Every click in these menus is cancelled. A Maps click adds one vote for
 * the clicked item's display name, records the voter in IvsI.voted and IvsI.vote, and redraws the
 * Map-Voting sidebar on the main scoreboard for all players. A Teleporter click turns the item's
 * name back into a real name through Nick.nickname and teleports the clicker to that player.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;
import de.renrelix.Nick.Nick;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class InventoryClickListener
  implements Listener
{
  @EventHandler
  public void onInventoryClick(InventoryClickEvent e)
  {
    Player p = (Player)e.getWhoClicked();
    // In their own inventory, players outside IvsI.ingame cannot move anything, and players in
    // IvsI.starting cannot move the four iron armour pieces.
    if (e.getClickedInventory() == p.getInventory()) {
      if (!IvsI.ingame.contains(p))
      {
        e.setCancelled(true);
      }
      else if ((IvsI.starting.contains(p)) && (e.getCurrentItem().getType() == Material.IRON_HELMET | e.getCurrentItem().getType() == Material.IRON_CHESTPLATE | e.getCurrentItem().getType() == Material.IRON_LEGGINGS | e.getCurrentItem().getType() == Material.IRON_BOOTS)) {
        e.setCancelled(true);
      }
    }
    if (e.getInventory().getTitle().equalsIgnoreCase("§bMaps")) {
      // Clicks on empty slots or in the lower inventory of the Maps view are only cancelled; only
      // a real item in the Maps menu itself casts a vote.
      if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getClickedInventory().getTitle().equalsIgnoreCase("§bMaps"))
      {
        e.setCancelled(true);
      }
      else
      {
        e.setCancelled(true);
        p.closeInventory();
        if (IvsI.voting)
        {
          if (!IvsI.voted.contains(p))
          {
            // The count is looked up by the item's display name, so IvsI.votes must already hold
            // an entry for each map shown; a map at 2 votes goes to 3.
            IvsI.votes.put(e.getCurrentItem().getItemMeta().getDisplayName(), IvsI.votes.get(e.getCurrentItem().getItemMeta().getDisplayName()) + 1);
            IvsI.voted.add(p);
            IvsI.vote.put(p, e.getCurrentItem().getItemMeta().getDisplayName());
            Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
            Objective objective = board.getObjective("Map-Voting");
            if (objective == null) {
              objective = board.registerNewObjective("Map-Voting", "dummy");
            }
            objective.setDisplayName("§8» §3Map-Voting");
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);
            // replace the "no votes yet" lines with the voted maps
            if (IvsI.voted.size() == 1)
            {
              board.resetScores("§cEs wurde noch");
              board.resetScores("§cfür keine Map");
              board.resetScores("§cgevotet.");
              // With one or two voters, their maps are written to the sidebar with each map's
              // current total; if both voted for the same map, that single line shows 2.
              Score score1 = objective.getScore(IvsI.vote.get(IvsI.voted.get(0)));
              score1.setScore(IvsI.votes.get(IvsI.vote.get(IvsI.voted.get(0))));
            }
            if (IvsI.voted.size() == 2)
            {
              board.resetScores("§cEs wurde noch");
              board.resetScores("§cfür keine Map");
              board.resetScores("§cgevotet.");
              Score score1 = objective.getScore(IvsI.vote.get(IvsI.voted.get(0)));
              Score score2 = objective.getScore(IvsI.vote.get(IvsI.voted.get(1)));
              score1.setScore(IvsI.votes.get(IvsI.vote.get(IvsI.voted.get(0))));
              score2.setScore(IvsI.votes.get(IvsI.vote.get(IvsI.voted.get(1))));
            }
            // The shared main scoreboard is assigned to every online player so all of them see the
            // updated sidebar.
            for (Player players : Bukkit.getOnlinePlayers()) {
              players.setScoreboard(board);
            }
            Bukkit.broadcastMessage(IvsI.prefix + p.getDisplayName() + " §3hat für die Map " + e.getCurrentItem().getItemMeta().getDisplayName() + " §3gevotet.");
            p.playSound(p.getLocation(), Sound.LEVEL_UP, 1.0F, 3.0F);
          }
          else
          {
            p.sendMessage(IvsI.prefix + "§cDu darfst nur einmal voten.");
            p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 1.0F);
          }
        }
        else
        {
          p.sendMessage(IvsI.prefix + "§cDas §eMap-Voting §cwurde schon beendet.");
          p.playSound(p.getLocation(), Sound.CLICK, 1.0F, 1.0F);
        }
      }
    }
    // The stats menu is view-only.
    if (e.getInventory().getTitle().equalsIgnoreCase("§6Stats")) {
      e.setCancelled(true);
    }
    if (e.getInventory().getTitle().equalsIgnoreCase("§6Teleporter")) {
      if (!(e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getClickedInventory().getTitle().equalsIgnoreCase("§6Teleporter")))
      {
        e.setCancelled(true);
        p.closeInventory();
        // Colour codes are stripped so that the name can be compared with plain nicknames and
        // passed to getPlayerExact.
        String playername = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
        // resolve a nickname back to the real player name
        for (String players : Nick.nickname.keySet()) {
          // A name that matches no nickname is kept as it is and treated as a real player name.
          if (Nick.nickname.get(players).equalsIgnoreCase(playername)) {
            playername = players;
          }
        }
        Player player = Bukkit.getPlayerExact(playername);
        // The target must be online and still listed in IvsI.ingame; otherwise the clicker only
        // gets a message.
        if ((player != null) && (IvsI.ingame.contains(player)))
        {
          p.teleport(player);
          p.sendMessage(IvsI.prefix + "§3Du wurdest zu " + player.getDisplayName() + " §3teleportiert.");
          p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1.0F, 1.0F);
        }
        else
        {
          p.sendMessage(IvsI.prefix + "§cDieser Spieler ist nicht mehr im Spiel.");
        }
      }
      else
      {
        e.setCancelled(true);
      }
    }
  }
}
