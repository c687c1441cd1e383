/*
 * Keeps a shared freeze state for the server and changes it through four commands. The state is a
 * list of names of individually frozen players plus a separate freeze-all flag. Both are public
 * and static, so they are shared by every instance and reachable from other classes. spfreeze adds
 * matching online players to the list and spunfreeze removes them. spfreezeall sets the flag, and
 * spunfreezeall clears both the flag and the list. Each command checks its own permission, and a
 * sender who lacks it falls through to the final false.
 */
package com.github.miberel.SuperPower.Freeze;

import com.github.miberel.SuperPower.SuperPower;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Freeze implements CommandExecutor{

	/**
	 * Holds player names rather than Player objects, and the check before each add keeps every
	 * name in it at most once.
	 */
	public static ArrayList<String> freeze_player = new ArrayList<String>();
	/**
	 * Independent of freeze_player: setting it leaves the list untouched.
	 */
	public static boolean freeze_all_players = false;
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if(command.getName().equalsIgnoreCase("spfreeze") && (sender.isOp() || sender.hasPermission("super.freeze.freeze"))) {
			
			// Freeze command executed.
			if(args.length > 0) {
				
				// Each argument is matched, ignoring case, as a substring of every online name.
				// For example, "st" matches both "Steve" and "Ernst".
				for(String target : args) {
				
					for(Player online_player : Bukkit.getOnlinePlayers()) {

						// Getting partial or whole match with the player name
						if(online_player.getName().toLowerCase().contains(target.toLowerCase())
								|| online_player.getName().equalsIgnoreCase(target)) {
							// An already frozen player is skipped silently, so freezing them again
							// sends no messages.
							if(!freeze_player.contains(online_player.getName())) {
							freeze_player.add(online_player.getName());
							sender.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Freeze] " + online_player.getName() + " freezed.");
							if(SuperPower.config.getBoolean("freeze_receive_msg") && online_player.getName() != sender.getName())
								online_player.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Freeze] " + "You are freezed.");
							}
							
						}
						
					}
					
				}
				
				return true;
			}
			
			// Returning false with no arguments makes Bukkit show the command's usage text.
			return false;
		}
		
		if(command.getName().equalsIgnoreCase("spunfreeze") && (sender.isOp() || sender.hasPermission("super.freeze.unfreeze"))) {
			
			// Unfreeze command executed.
			if(args.length > 0) {
				
				for(String target : args) {
				
					for(Player online_player : Bukkit.getOnlinePlayers()) {

						// Getting partial or whole match with the player name
						if(online_player.getName().toLowerCase().contains(target.toLowerCase())
								|| online_player.getName().equalsIgnoreCase(target)) {
							
							if(freeze_player.contains(online_player.getName())) {
							
								freeze_player.remove(online_player.getName());
								sender.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Freeze] " + online_player.getName() + " unfreezed.");
								if(SuperPower.config.getBoolean("freeze_receive_msg") && online_player.getName() != sender.getName())
									online_player.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Freeze] " + "You are unfreezed.");
							}
							
						}
						
					}
					
				}
				
				return true;
			}
			
			return false;
		}
		
		if(command.getName().equalsIgnoreCase("spfreezeall") && (sender.isOp() || sender.hasPermission("super.freeze.freezeall"))) {
			freeze_all_players = true;
			Bukkit.getServer().broadcastMessage(ChatColor.DARK_BLUE + "" + ChatColor.ITALIC + "[Freeze] " + "All players are now freezed.");
			return true;
		}
		
		if(command.getName().equalsIgnoreCase("spunfreezeall") && (sender.isOp() || sender.hasPermission("super.freeze.unfreezeall"))) {
			freeze_all_players = false;
			// Clearing the list as well means spunfreezeall also releases players frozen one by
			// one, unlike spfreezeall, which never touches the list.
			freeze_player.clear();
			Bukkit.getServer().broadcastMessage(ChatColor.DARK_BLUE + "" + ChatColor.ITALIC + "[Freeze] " + "All players are now unfreezed.");
			return true;
		}
		
		// Also reached when the sender lacks the permission for the command they named.
		return false;
		
	}
	
}
