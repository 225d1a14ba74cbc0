/*
 * Cancels interactions with entities for every player not in IvsI.edit, the same list that allows
 * breaking blocks.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerEntityInteractListener
  implements Listener
{
  @EventHandler
  public void onPlayerInteractEntity(PlayerInteractEntityEvent e)
  {
    Player p = e.getPlayer();
    if (!IvsI.edit.contains(p)) {
      e.setCancelled(true);
    }
  }
}
