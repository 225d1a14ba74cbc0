/*
 * Blocks opening any inventory except the Maps, Stats and Teleporter menus (titles compared
 * ignoring case) and views of type CREATIVE or PLAYER, so containers such as chests cannot be
 * opened.
 */
package de.renrelix.IvsI.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class InventoryOpenListener
  implements Listener
{
  @EventHandler
  public void onInventoryOpen(InventoryOpenEvent e)
  {
    if ((!e.getInventory().getTitle().equalsIgnoreCase("§bMaps")) && (!e.getInventory().getTitle().equalsIgnoreCase("§6Stats")) && (!e.getInventory().getTitle().equalsIgnoreCase("§6Teleporter")) && (e.getView().getType() != InventoryType.CREATIVE) && (e.getView().getType() != InventoryType.PLAYER)) {
      e.setCancelled(true);
    }
  }
}
