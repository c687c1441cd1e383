// Stand-in for a Bukkit server: loads one plug-in through its plugin.yml, then takes console
// lines (join, commands, chat, moves, damage, stop) and prints what happens.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final PluginManager plugin_manager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private JavaPlugin plugin;
	/** The console: an operator with every permission, whose messages are printed. */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("To console: " + ChatColor.stripColor(message));
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean isOp() {
			return true;
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** Usage: Server PLUGIN.jar, then console lines on standard input. */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		URL jar = new File(args[0]).toURI().toURL();
		Server server = start(new URLClassLoader(new URL[] { jar }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.run(line.trim());
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}

	/** Loads the plug-in whose plugin.yml the loader holds, and enables it. */
	public static Server start(ClassLoader loader) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		description.getCommands().forEach((name, values) ->
				server.commands.put(name, new PluginCommand(name, String.valueOf(values.get("usage")))));
		server.plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		server.plugin.init(server, description);
		server.plugin.onEnable();
		return server;
	}

	/** One console line: join NAME [op] [PERMISSION ...], /COMMAND [ARG ...] run by the console,
	 * NAME /COMMAND [ARG ...], NAME say TEXT, NAME move, NAME damage CAUSE AMOUNT. */
	public void run(String line) {
		String[] words = line.split(" +");
		Player player = players.get(words[0]);
		if (words[0].equals("join") && words.length > 1) {
			List<String> permissions = new ArrayList<>(Arrays.asList(words).subList(2, words.length));
			join(words[1], permissions.remove("op"), permissions.toArray(new String[0]));
		} else if (words[0].startsWith("/")) {
			command(console, line);
		} else if (player == null || words.length < 2) {
			System.out.println("Unknown player or line: " + line);
		} else if (words[1].startsWith("/")) {
			command(player, line.substring(words[0].length()).trim());
		} else if (words[1].equals("say")) {
			chat(player, line.split(" +", 3)[2]);
		} else if (words[1].equals("move")) {
			move(player);
		} else if (words[1].equals("damage")) {
			damage(player, DamageCause.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3]));
		} else {
			System.out.println("Unknown line: " + line);
		}
	}

	public Player join(String name, boolean op, String... permissions) {
		Player player = new Player(name, op, Arrays.asList(permissions));
		players.put(name, player);
		System.out.println(name + " joined the game.");
		plugin_manager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** The player or the console types TEXT, such as "/spheal Bob". */
	public void command(CommandSender sender, String text) {
		String[] words = text.substring(1).split(" +");
		String label = words[0];
		// Only the names from plugin.yml are looked up, so aliases declared there are not
		// recognised here, unlike Bukkit.
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else if (command.getExecutor() == null
				|| !command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
			// Here a command with no executor set also shows its usage; in Bukkit the executor
			// defaults to the owning plug-in, whose onCommand then runs.
			sender.sendMessage(command.getUsage().replace("<command>", label));
		}
	}

	public void chat(Player player, String text) {
		PlayerChatEvent event = new PlayerChatEvent(player, text);
		plugin_manager.callEvent(event);
		if (event.isCancelled()) {
			System.out.println(player.getName() + "'s chat was cancelled.");
		} else {
			broadcastMessage("<" + player.getName() + "> " + text);
		}
	}

	/** Returns whether the player moved; false when it was held in place. */
	public boolean move(Player player) {
		PlayerMoveEvent event = new PlayerMoveEvent(player);
		plugin_manager.callEvent(event);
		System.out.println(player.getName() + (event.isCancelled() ? " was held in place." : " moved."));
		return !event.isCancelled();
	}

	public void damage(Player player, DamageCause cause, int amount) {
		EntityDamageEvent event = new EntityDamageEvent(player, cause, amount);
		plugin_manager.callEvent(event);
		if (event.isCancelled()) {
			System.out.println(cause + " damage to " + player.getName() + " was cancelled.");
		} else {
			player.setHealth(Math.max(0, player.getHealth() - event.getDamage()));
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return plugin_manager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public void broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
	}
}
