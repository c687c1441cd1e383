/*
 * Handles the spheal command. For each argument, every online player whose name contains it,
 * ignoring case, is set to full health. The food and extinguish config flags decide whether food,
 * saturation and fire are also reset. The sender gets one line per matched player, so an argument
 * that matches nobody gets no reply.
 */
package com.github.miberel.SuperPower.Heal;

import com.github.miberel.SuperPower.SuperPower;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		// A wrong command name, or a sender who is neither op nor holds super.heal, reaches the
		// false return, and Bukkit then shows the command's usage text.
		if (command.getName().equalsIgnoreCase("spheal") && (sender.isOp() || sender.hasPermission("super.heal")) ) {

			if (args.length > 0) {

				for (String name : args) {
										
					for (Player p : Bukkit.getOnlinePlayers()) {
						// Names match by substring, so the argument ste picks both Steve and
						// Ester. A player matched by two arguments is healed and reported twice.
						if (p.getName().toLowerCase().contains(name.toLowerCase())
								|| p.getName().equalsIgnoreCase(name)) {
							
							p.setHealth(20);
							
							sender.sendMessage(ChatColor.BLUE + ""
									+ ChatColor.ITALIC + "[Heal] " + p.getName() + " healed.");	
							
							if(SuperPower.config.getBoolean("heal_receive_msg") && p.getName() != sender.getName()) {
								p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Heal] " + "You are healed." );
							}
							
							if(SuperPower.config.getBoolean("food")){
								p.setFoodLevel(20);
								p.setSaturation(20);
							}
							
							if(SuperPower.config.getBoolean("extinguish")) {
								p.setFireTicks(0);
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
