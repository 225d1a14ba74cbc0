package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;

public class HangingBreakByEntityListener
  implements Listener
{
  @EventHandler
  public void onHangingBreakByEntity(HangingBreakByEntityEvent e)
  {
    if ((!(e.getRemover() instanceof Player)) || (!IvsI.edit.contains(e.getRemover()))) {
      e.setCancelled(true);
    }
  }
}
