/*
 * Cancels every damage event aimed at a player whose name is in Invincible.invincible_player,
 * whatever the cause; entities that are not players still take damage as usual.
 */
package com.github.miberel.SuperPower.Invincible;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class InvinciblePlayerListener implements Listener{
	
	@EventHandler
	public void onEntityDamage(EntityDamageEvent event){
		
		if(event.getEntity() instanceof Player && Invincible.invincible_player.contains(((Player)event.getEntity()).getName())) {
			event.setCancelled(true);
		}
		
	}
	
}
