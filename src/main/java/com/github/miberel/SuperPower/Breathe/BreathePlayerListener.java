/*
 * Keeps listed players from drowning: on each damage event, drowning damage to a player whose name
 * is in Breathe.breathe_player is cancelled, so that name set decides who breathes underwater.
 */
package com.github.miberel.SuperPower.Breathe;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class BreathePlayerListener implements Listener{
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event){
		
		// Only drowning is cancelled; other damage still hurts.
		if(event.getCause() == DamageCause.DROWNING && event.getEntity() instanceof Player
				&& Breathe.breathe_player.contains(((Player)event.getEntity()).getName())) {
			event.setCancelled(true);
		}
		
	}
	
}
