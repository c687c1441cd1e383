/*
 * Treats each argument as a case-insensitive substring of online names, so one short argument can
 * kill several players, and each kill gets its own reply. A false return, for no arguments or a
 * missing permission, makes Bukkit show the usage text.
 */
package com.github.miberel.SuperPower.Kill;

import com.github.miberel.SuperPower.SuperPower;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /spkill by setting each matched player's health to zero. The "suicide" config flag
 * decides whether senders may target themselves.
 */
public class Kill implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (command.getName().equalsIgnoreCase("spkill") && (sender.isOp() || sender.hasPermission("super.kill"))) {

			if (args.length > 0) {

				for (String name : args) {										
					// Matching is by substring, so the argument a hits every online player whose
					// name contains an a, such as Alex and Sam.
					for (Player p : Bukkit.getOnlinePlayers()) {
						if (p.getName().toLowerCase().contains(name.toLowerCase())
								|| p.getName().equalsIgnoreCase(name)) {
							
							if(p.getName()==sender.getName() && !SuperPower.config.getBoolean("suicide")){
								sender.sendMessage(ChatColor.BLUE + ""
										+ ChatColor.ITALIC + "[Kill] " + "You can't kill yourself.");
							}
							else {
								p.setHealth(0);
								
								sender.sendMessage(ChatColor.BLUE + ""
										+ ChatColor.ITALIC + "[Kill] " + p.getName() + " killed.");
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
