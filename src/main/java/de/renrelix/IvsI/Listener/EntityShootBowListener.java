/*
 * Stops players listed in IvsI.starting from firing a bow; shooters that are not players are
 * ignored.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;

public class EntityShootBowListener
  implements Listener
{
  @EventHandler
  public void onEntityShootBow(EntityShootBowEvent e)
  {
    if (!(e.getEntity() instanceof Player)) {
      return;
    }
    Player p = (Player)e.getEntity();
    if (IvsI.starting.contains(p))
    {
      e.setCancelled(true);
      // Resending the inventory makes the client show again the arrow it had already counted as
      // used before the shot was cancelled.
      p.updateInventory();
    }
  }
}
