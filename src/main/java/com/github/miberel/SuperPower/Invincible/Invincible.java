/*
 * Toggles players in and out of a static list of invincible names through the spinvincible
 * command. Each argument is matched as a case-insensitive substring against every online player's
 * name. Each match flips that player's membership and tells the sender, and also the target when
 * invincible_receive_msg is set. A false return, for no arguments or a missing permission, makes
 * Bukkit show the usage text.
 */
package com.github.miberel.SuperPower.Invincible;

import com.github.miberel.SuperPower.SuperPower;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Invincible implements CommandExecutor {

	/**
	 * Holds player names, not Player objects, so an entry stays after its player logs off; nothing
	 * in this class removes it on quit.
	 */
	public static ArrayList<String> invincible_player = new ArrayList<String>();

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (command.getName().equalsIgnoreCase("spinvincible") && (sender.isOp() || sender.hasPermission("super.invincible"))) {

			if (args.length > 0) {

				for (String name : args) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						if (p.getName().toLowerCase().contains(name.toLowerCase())
								|| p.getName().equalsIgnoreCase(name)) {
							
							// Membership decides the direction. A player matched by two arguments,
							// such as ste and steve for Steve, is toggled twice and ends where it
							// began.
							if(invincible_player.contains(p.getName())) {
								
								invincible_player.remove(p.getName());
								
								sender.sendMessage(ChatColor.BLUE
										+ "" + ChatColor.ITALIC
										+ "[Invincible] " + p.getName() + " is not invincible anymore.");	
								
								if(SuperPower.config.getBoolean("invincible_receive_msg") && p.getName() != sender.getName()) {
									p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Invincible] " + "You aren't invincible anymore." );
								}
								
								
							}
							else {
								
								invincible_player.add(p.getName());
								
								sender.sendMessage(ChatColor.BLUE
										+ "" + ChatColor.ITALIC
										+ "[Invincible] " + p.getName() + " is invincible.");
								
								if(SuperPower.config.getBoolean("invincible_receive_msg") && p.getName() != sender.getName()) {
									p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Invincible] " + "You are invincible." );
								}
								
							}
							
						}
					}
				}

			} else {
				return false;
			}
			
			

		} else {
			return false;
		}

		return true;
	}
	
	

}
