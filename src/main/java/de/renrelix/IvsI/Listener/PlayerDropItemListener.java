/*
 * Cancels every item drop, so players always keep the items in their inventory.
 */
package de.renrelix.IvsI.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class PlayerDropItemListener
  implements Listener
{
  @EventHandler
  public void onPlayerDropItem(PlayerDropItemEvent e)
  {
    e.setCancelled(true);
  }
}
