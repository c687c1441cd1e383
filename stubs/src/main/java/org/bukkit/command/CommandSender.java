// Stand-in for the Bukkit API: whoever typed a command.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String permission);
}
