package com.github.miberel.SuperPower.Breathe;

import com.github.miberel.SuperPower.SuperPower;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Breathe implements CommandExecutor{

	/**
	 * Names of players currently allowed to breathe underwater. This is held only in memory, so it
	 * is empty again after a restart.
	 */
	public static ArrayList<String> breathe_player = new ArrayList<String>();
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		// Each argument toggles every online player whose name contains it, ignoring case. For
		// example, "ab" toggles both "Abe" and "Crab". A player matched by two arguments is
		// toggled twice and ends unchanged.
		// spunbreathe only takes breathing away, skipping players who don't have it.
		if((command.getName().equalsIgnoreCase("spbreathe") || command.getName().equalsIgnoreCase("spunbreathe"))
				&& (sender.isOp() || sender.hasPermission("super.breathe"))) {
			
			// Breathe command executed.
			if(args.length > 0) {
				
				for(String target : args) {
				
					for(Player online_player : Bukkit.getOnlinePlayers()) {
						
						// Getting partial or whole match with the player name
						if(online_player.getName().toLowerCase().contains(target.toLowerCase())
								|| online_player.getName().equalsIgnoreCase(target)) {
							
							if(breathe_player.contains(online_player.getName())) {
								breathe_player.remove(online_player.getName());
								sender.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Breathe] " + online_player.getName() + " can't now breathe underwater.");
								if(SuperPower.config.getBoolean("breathe_receive_msg") && online_player.getName() != sender.getName())
									online_player.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Breathe] " + "You can't now breathe underwater.");
							} else if(command.getName().equalsIgnoreCase("spbreathe")) {
							
								breathe_player.add(online_player.getName());
								sender.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Breathe] " + online_player.getName() + " can now breathe underwater.");
								if(SuperPower.config.getBoolean("breathe_receive_msg") && online_player.getName() != sender.getName())
									online_player.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Breathe] " + "You can now breathe underwater.");
							
							}
							
						}
						
					}
					
				}
				
				return true;
			}
			
			// Returning false with no arguments makes Bukkit show the command's usage text.
			return false;
		}
		
		return false;
		
	}
	
}
