/*
 * Cancels chat from muted players, whether listed individually or covered by the mute-all flag,
 * unless they are op or hold super.mute.never.
 */
package com.github.miberel.SuperPower.Mute;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class MutePlayerListener implements Listener{
	
	@EventHandler
	public void onPlayerChat(PlayerChatEvent event){   
			
		// Already cancelled events, missing players and messages starting with a slash are left
		// untouched.
		if(event.isCancelled() || event.getPlayer()== null || event.getMessage().startsWith("/")) {
			return;
		}
		
    	if(Mute.mute_player.contains(event.getPlayer().getName()) && !event.getPlayer().hasPermission("super.mute.never") && !event.getPlayer().isOp()) {
        	event.setCancelled(true);
        }
    	else if(Mute.mute_all_players && !event.getPlayer().hasPermission("super.mute.never") && !event.getPlayer().isOp()) {
    		event.setCancelled(true);
    	}

	}
		
}
