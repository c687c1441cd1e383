/*
 * Toggles player visibility through two commands, spinvisible and sphide, whose branches are
 * identical and share the super.invisible permission. Each argument is matched as a
 * case-insensitive substring against online names. Each match flips membership in the static
 * invisible_player list, and hidePlayer or showPlayer is called for the target on every online
 * player, the target included. InvisiblePlayerListener reads the same list on join, so the list
 * must stay in step with the hide and show calls made here.
 */
package com.github.miberel.SuperPower.Invisible;

import com.github.miberel.SuperPower.SuperPower;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Invisible implements CommandExecutor {
	
	/**
	 * Stores names so the hide can be reapplied to players who join later. Entries outlive the
	 * player's session because nothing here removes them on quit.
	 */
	public static ArrayList<String> invisible_player = new ArrayList<String>();

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		if (command.getName().equalsIgnoreCase("spinvisible") && (sender.isOp() || sender.hasPermission("super.invisible"))) {

			if (args.length > 0) {

				for (String name : args) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						if (p.getName().toLowerCase().contains(name.toLowerCase())
								|| p.getName().equalsIgnoreCase(name)) {
							
							// The list, not what clients currently see, decides the direction. A
							// listed target is shown again and an unlisted one is hidden, so a
							// target matched by two arguments ends unchanged.
							if(invisible_player.contains(p.getName())){
								
								invisible_player.remove(p.getName());
								
								// The online array is fetched afresh for the show loop. Every
								// viewer, the sender included, is told to show the target again.
								Player[] server_players = Bukkit.getOnlinePlayers();			
								List<Player> server_players_list = Arrays.asList(server_players);
								
								for(Player player_s : server_players_list) {
									player_s.showPlayer(p);
								}
								
								sender.sendMessage(ChatColor.BLUE
										+ "" + ChatColor.ITALIC
										+ "[Invisibility] " + p.getName() + " is no longer invisible.");
								
								
								if(SuperPower.config.getBoolean("invisible_receive_msg") && p.getName() != sender.getName()) {
									p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Invisibility] " + "You are no longer invisible." );
								}
								
							}
							else{
								invisible_player.add(p.getName());
								
								// Players online now stop seeing the target here; those who
								// join later, in InvisiblePlayerListener.
								Player[] server_players = Bukkit.getOnlinePlayers();			
								List<Player> server_players_list = Arrays.asList(server_players);
								
								for(Player player_s : server_players_list) {
									player_s.hidePlayer(p);
								}
								
								sender.sendMessage(ChatColor.BLUE
										+ "" + ChatColor.ITALIC
										+ "[Invisibility] " + p.getName() + " is now invisible.");
								
								
								if(SuperPower.config.getBoolean("invisible_receive_msg") && p.getName() != sender.getName()) {
									p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Invisibility] " + "You are now invisible." );
								}
								
							}
							
						}
					}
				}

			} else {
				// No arguments means nothing is toggled and Bukkit prints the usage text.
				return false;
			}
			
		}
		else if (command.getName().equalsIgnoreCase("sphide") && (sender.isOp() || sender.hasPermission("super.invisible"))) {

			if (args.length > 0) {

				for (String name : args) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						if (p.getName().toLowerCase().contains(name.toLowerCase())
								|| p.getName().equalsIgnoreCase(name)) {
							
							// Same toggle test against the same shared list, so spinvisible and
							// sphide undo each other.
							if(invisible_player.contains(p.getName())){
								
								invisible_player.remove(p.getName());
								
								Player[] server_players = Bukkit.getOnlinePlayers();			
								List<Player> server_players_list = Arrays.asList(server_players);
								
								for(Player player_s : server_players_list) {
									player_s.showPlayer(p);
								}
								
								sender.sendMessage(ChatColor.BLUE
										+ "" + ChatColor.ITALIC
										+ "[Invisibility] " + p.getName() + " is no longer invisible.");
								
								
								if(SuperPower.config.getBoolean("invisible_receive_msg") && p.getName() != sender.getName()) {
									p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Invisibility] " + "You are no longer invisible." );
								}
								
							}
							else{
								invisible_player.add(p.getName());
								
								Player[] server_players = Bukkit.getOnlinePlayers();			
								List<Player> server_players_list = Arrays.asList(server_players);
								
								for(Player player_s : server_players_list) {
									player_s.hidePlayer(p);
								}
								
								sender.sendMessage(ChatColor.BLUE
										+ "" + ChatColor.ITALIC
										+ "[Invisibility] " + p.getName() + " is now invisible.");
								
								
								if(SuperPower.config.getBoolean("invisible_receive_msg") && p.getName() != sender.getName()) {
									p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Invisibility] " + "You are now invisible." );
								}
								
							}
							
						}
					}
				}

			} else {
				return false;
			}
			
		}
		else {
			// Any other command name, or a sender with neither op nor super.invisible, returns
			// false so Bukkit prints the usage text.
			return false;
		}
		return true;
	}
}
