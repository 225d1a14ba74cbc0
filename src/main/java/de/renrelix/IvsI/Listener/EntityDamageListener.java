package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class EntityDamageListener
  implements Listener
{
  @EventHandler
  public void onEntityDamage(EntityDamageEvent e)
  {
    if (!(e.getEntity() instanceof Player)) {
      return;
    }
    Player p = (Player)e.getEntity();
    // no damage in the lobby, in the warm-up and after the game, and none for spectators
    if ((IvsI.friendly) || (!IvsI.ingame.contains(p))) {
      e.setCancelled(true);
    }
  }
}
