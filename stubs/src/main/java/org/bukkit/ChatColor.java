// Stand-in for the Bukkit API: the chat colour and format codes the plug-in uses.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), BLUE('9'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
