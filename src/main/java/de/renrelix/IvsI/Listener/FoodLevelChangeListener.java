/*
 * Cancels every food level change, so the hunger bar never drops or rises.
 */
package de.renrelix.IvsI.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelChangeListener
  implements Listener
{
  @EventHandler
  public void onFoodLevelChange(FoodLevelChangeEvent e)
  {
    e.setCancelled(true);
  }
}
