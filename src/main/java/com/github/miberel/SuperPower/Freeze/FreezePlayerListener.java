package com.github.miberel.SuperPower.Freeze;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class FreezePlayerListener implements Listener{
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event){
		
		// A frozen player is held in place: by name, or every player while freezeall is set.
		if(Freeze.freeze_all_players || Freeze.freeze_player.contains(event.getPlayer().getName())) {
			event.setCancelled(true);
		}
		
	}
	
}
