package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlaceListener
  implements Listener
{
  @EventHandler
  public void onBlockPlace(BlockPlaceEvent e)
  {
    Player p = e.getPlayer();
    // fighting players may place the TNT of their kit and light fire with its flint and steel
    if ((IvsI.ingame.contains(p)) && (!IvsI.starting.contains(p)) && ((e.getBlockPlaced().getType() == Material.TNT) || (e.getBlockPlaced().getType() == Material.FIRE))) {
      return;
    }
    if (!IvsI.edit.contains(p)) {
      e.setCancelled(true);
    }
  }
}
