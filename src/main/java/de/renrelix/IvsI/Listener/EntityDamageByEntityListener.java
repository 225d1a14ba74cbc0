/*
 * Cancels damage whose direct damager is a player not listed in IvsI.ingame; an arrow or any other
 * non-player damager passes here whoever shot it.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class EntityDamageByEntityListener
  implements Listener
{
  @EventHandler
  public void onEntityDamageByEntity(EntityDamageByEntityEvent e)
  {
    // spectators can't hurt anyone
    if ((e.getDamager() instanceof Player) && (!IvsI.ingame.contains(e.getDamager()))) {
      e.setCancelled(true);
    }
  }
}
