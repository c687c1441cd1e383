/*
 * Keeps the mute state that MutePlayerListener enforces on chat: a static list of individually
 * muted names and a server-wide flag. Four commands change it, each behind its own super.mute
 * permission. spmute and spunmute edit the list for each matched player, spmuteall sets the flag,
 * and spunmuteall clears both. A player matches when their name contains an argument, ignoring
 * case.
 */
package com.github.miberel.SuperPower.Mute;

import com.github.miberel.SuperPower.SuperPower;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Mute implements CommandExecutor {

	/**
	 * Names are added only when absent, so the list holds no duplicates and one remove fully
	 * unmutes a player.
	 */
	public static ArrayList<String> mute_player = new ArrayList<String>();
	/**
	 * Only spunmuteall clears this flag, and it also empties the list, so no individual mute
	 * survives an unmute-all.
	 */
	public static boolean mute_all_players = false;

	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {

		//----------  CASE: SPMUTE : MUTE SOME PLAYERS  ----------

		if (command.getName().equalsIgnoreCase("spmute") && (sender.isOp() || sender.hasPermission("super.mute.mute"))) {

			if (args.length > 0) {

				for (String name : args) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						if (p.getName().toLowerCase().contains(name.toLowerCase())
								|| p.getName().equalsIgnoreCase(name)) {
							// A player who is already muted is skipped silently, with no message
							// to the sender or the target.
							if (!mute_player.contains(p.getName())){
								mute_player.add(p.getName());
								
								sender.sendMessage(ChatColor.BLUE
										+ "" + ChatColor.ITALIC
										+ "[Mute] " + p.getName() + " muted.");
								
								if(SuperPower.config.getBoolean("mute_receive_msg") && p.getName() != sender.getName()) {
									p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Mute] " + "You are muted." );
								}	
								
							}
						}
					}
				}

			} else {
				return false;
			}
		}
		
		//----------  CASE: SPUNMUTE : UNMUTE SOME PLAYERS  ----------
		
		else if (command.getName().equalsIgnoreCase("spunmute") && (sender.isOp() || sender.hasPermission("super.mute.unmute"))) {

			if (args.length > 0) {
				for (String name : args) {
					for (Player p : Bukkit.getOnlinePlayers()) {
						if (p.getName().toLowerCase().contains(name.toLowerCase())
								|| p.getName().equalsIgnoreCase(name)) {
							// Unlisted players are skipped without a reply, and this does not lift
							// a server-wide mute set by spmuteall.
							if (mute_player.contains(p.getName())) {

								mute_player.remove(p.getName());

								sender.sendMessage(ChatColor.BLUE + ""
										+ ChatColor.ITALIC + "[Mute] "
										+ p.getName() + " unmuted.");
								
								if(SuperPower.config.getBoolean("mute_receive_msg") && p.getName() != sender.getName()) {
									p.sendMessage(ChatColor.BLUE + "" + ChatColor.ITALIC + "[Mute] " + "You are unmuted." );
								}
								
							}
						}
					}
				}
			} else {
				return false;
			}

		}
		
		//----------  CASE: SPMUTEALL : MUTE ALL PLAYERS  ----------
		
		else if (command.getName().equalsIgnoreCase("spmuteall") && (sender.isOp() || sender.hasPermission("super.mute.muteall"))) {

			// Takes no arguments, and any given are ignored. The announcement goes to every online
			// player, not only the sender.
			mute_all_players = true;
			
			Bukkit.getServer().broadcastMessage(
					ChatColor.DARK_BLUE + "" + ChatColor.ITALIC + "[Mute] "
							+ "All players are now muted.");
		}
		
		//----------  CASE: SPUNMUTEALL : UNMUTE ALL PLAYERS  ----------
		
		else if (command.getName().equalsIgnoreCase("spunmuteall") && (sender.isOp() || sender.hasPermission("super.mute.unmuteall"))) {

			mute_all_players = false;
			mute_player.clear();

			Bukkit.getServer().broadcastMessage(
					ChatColor.DARK_BLUE + "" + ChatColor.ITALIC + "[Mute] "
							+ "All players are now unmuted.");
		} else {
			return false;
		}

		return true;
	}
}
