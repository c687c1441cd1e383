// Stand-in for the Bukkit API: an in-memory player that prints each change and each message.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, Entity {

	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final Set<Player> hidden = new HashSet<>();
	private final List<String> messages = new ArrayList<>();
	private int health = 20;
	private int food_level = 20;
	private float saturation = 5;
	private int fire_ticks;

	public Player(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = new HashSet<>(permissions);
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * Operators get no extra permissions here; in Bukkit an operator holds by default any
	 * permission that nobody set or declared.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		String text = ChatColor.stripColor(message);
		messages.add(text);
		System.out.println("To " + name + ": " + text);
	}

	/** The messages this player received, colour codes stripped. */
	public List<String> getMessages() {
		return messages;
	}

	public int getHealth() {
		return health;
	}

	/** Health runs from 0, dead, to 20; other values are refused, as Bukkit does. */
	public void setHealth(int health) {
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20");
		}
		this.health = health;
		System.out.println(name + ": health " + health);
	}

	public int getFoodLevel() {
		return food_level;
	}

	public void setFoodLevel(int food_level) {
		this.food_level = food_level;
		System.out.println(name + ": food level " + food_level);
	}

	public float getSaturation() {
		return saturation;
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
		System.out.println(name + ": saturation " + saturation);
	}

	public int getFireTicks() {
		return fire_ticks;
	}

	public void setFireTicks(int fire_ticks) {
		this.fire_ticks = fire_ticks;
		System.out.println(name + ": fire ticks " + fire_ticks);
	}

	/**
	 * Here a player can hide itself, which makes canSee of itself false; in Bukkit hiding yourself
	 * does nothing.
	 */
	public void hidePlayer(Player player) {
		hidden.add(player);
		System.out.println(name + " can no longer see " + player.getName());
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
		System.out.println(name + " can see " + player.getName());
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}
}
