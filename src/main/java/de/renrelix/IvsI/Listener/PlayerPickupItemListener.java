/*
 * Cancels every item pickup and removes the item entity from the world.
 */
package de.renrelix.IvsI.Listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class PlayerPickupItemListener implements Listener {

	@EventHandler
	public void onPlayerPickupItem(PlayerPickupItemEvent e) {
		e.setCancelled(true);
		e.getItem().remove();
	}
	
}
