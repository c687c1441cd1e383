package com.github.miberel.SuperPower.Invisible;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Hides the invisible players from each player who joins after they were hidden.
 */
public class InvisiblePlayerListener implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		
		for(Player p : Bukkit.getOnlinePlayers()) {
			if(Invisible.invisible_player.contains(p.getName())) {
				event.getPlayer().hidePlayer(p);
			}
		}
		
	}
	
}
