/*
 * Cancels block breaking for every player not listed in IvsI.edit, so in this listener only
 * players in that list may break blocks.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener
  implements Listener
{
  @EventHandler
  public void onBlockBreak(BlockBreakEvent e)
  {
    Player p = e.getPlayer();
    if (!IvsI.edit.contains(p)) {
      e.setCancelled(true);
    }
  }
}
