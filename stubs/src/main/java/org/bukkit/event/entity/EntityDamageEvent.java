// Stand-in for the Bukkit API: an entity is about to take damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

	public enum DamageCause {
		DROWNING, FALL, FIRE, LAVA
	}

	private final Entity entity;
	private final DamageCause cause;
	private final int damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, int damage) {
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public int getDamage() {
		return damage;
	}
}
