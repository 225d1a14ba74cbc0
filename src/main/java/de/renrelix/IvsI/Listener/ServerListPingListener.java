/*
 * Builds the server-list message from the shared game state. While joinable it shows online and
 * max players with Full or Join. Otherwise it shows Restart while countstop is under 16, or else
 * the winner with colour codes stripped.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class ServerListPingListener implements Listener
{
	@EventHandler
	public void onServerListPing(ServerListPingEvent e)
	{
		
		
    	if(IvsI.joinable == true)
    	{
    		if(Bukkit.getOnlinePlayers().length >= Bukkit.getMaxPlayers())
    		{
    			e.setMotd("§e■■■■■■■■■■■:§8" + Bukkit.getOnlinePlayers().length + "/" + Bukkit.getMaxPlayers() + " ➠ Full");
    		}
    		else
    		{
    			e.setMotd("§a■■■■■■■■■■■:§8" + Bukkit.getOnlinePlayers().length + "/" + Bukkit.getMaxPlayers() + " ➠ Join");
    		}
    	}
    	else
    	{
    		if(IvsI.countstop < 16)
    		{
    			e.setMotd("§4■■■■■■■■■■■:§8➠ Restart");
    		}
    		else
    		{
    			e.setMotd("§8■■■■■■■■■■■:§8➠ " + ChatColor.stripColor(IvsI.winner));
    		}
    	}
    }
}
