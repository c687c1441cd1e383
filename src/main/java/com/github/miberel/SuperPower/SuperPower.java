/*
 * Acts as the plugin's entry point. On enable it makes sure the plugin folder exists and copies
 * the bundled config.yml into it if no file is there yet. It then loads that file into the static
 * config that the command classes read as SuperPower.config. Each power is switched on only if its
 * *_activate key is true: its listener is registered and its command names are bound to one
 * executor instance. The config must therefore be loaded before these checks, and before any
 * command runs. On disable the config is saved back to the same file.
 */
package com.github.miberel.SuperPower;

import com.github.miberel.SuperPower.Breathe.Breathe;
import com.github.miberel.SuperPower.Breathe.BreathePlayerListener;
import com.github.miberel.SuperPower.Freeze.Freeze;
import com.github.miberel.SuperPower.Freeze.FreezePlayerListener;
import com.github.miberel.SuperPower.Heal.Heal;
import com.github.miberel.SuperPower.Invincible.Invincible;
import com.github.miberel.SuperPower.Invincible.InvinciblePlayerListener;
import com.github.miberel.SuperPower.Invisible.Invisible;
import com.github.miberel.SuperPower.Invisible.InvisiblePlayerListener;
import com.github.miberel.SuperPower.Kill.Kill;
import com.github.miberel.SuperPower.Mute.Mute;
import com.github.miberel.SuperPower.Mute.MutePlayerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SuperPower extends JavaPlugin {

	/**
	 * Logs through the shared "Minecraft" logger, not the plugin's own logger.
	 */
	Logger log = Logger.getLogger("Minecraft");
	PluginDescriptionFile plugin_description;
	File config_file;
	/**
	 * Null until onEnable assigns it; the command classes read it through this static field.
	 */
	public static FileConfiguration config;
	


	// Freeze
	private FreezePlayerListener freeze_player_listener = new FreezePlayerListener();
	/**
	 * This and the other executor fields stay null for any power whose *_activate key is false.
	 */
	private Freeze freeze_execute;
	
	// Mute
	private MutePlayerListener mute_player_listener = new MutePlayerListener();
	private Mute mute_execute;
	
	//Heal
	private Heal heal_execute;
	
	//Kill
	private Kill kill_execute;
	
	//Breathe
	private BreathePlayerListener breathe_player_listener = new BreathePlayerListener();
	private Breathe breathe_execute;
	
	//Invincible
	private InvinciblePlayerListener invincible_player_listener = new InvinciblePlayerListener();
	private Invincible invincible_execute;
	
	//Invisible
	private InvisiblePlayerListener invisible_player_listener = new InvisiblePlayerListener();
	private Invisible invisible_execute;
	
	public void onEnable() {
		
		plugin_description = this.getDescription();

		
		// The path is relative to the server's working directory, giving "plugins/<plugin name>".
		if(!(new File("plugins/" + plugin_description.getName())).exists())
			new File("plugins/" + plugin_description.getName()).mkdir();
		

		config_file = new File("plugins/" + plugin_description.getName() + "/config.yml");
		config = new YamlConfiguration();
		
		// The default is copied only when no file exists, so an edited config.yml is never
		// overwritten at startup.
		if(!config_file.exists()) {
			config_file.getParentFile().mkdirs();
			copy(getResource("config.yml"), config_file);
		}
		
		// load YAML file
        try {
			// A load failure is only printed. The config then stays empty, every *_activate key
			// reads false, all powers are logged as disabled, and onDisable leaves the file alone.
			config.load(config_file);
		} catch (Exception e) {
			e.printStackTrace();
			config_file = null;
		}
		
		log.info(plugin_description.getName() + " v." + plugin_description.getVersion() + " has been enabled.");	
		log.info("Activated powers:");
		
		// One PluginManager is fetched and reused for every listener registration below.
		PluginManager plugin_manager = getServer().getPluginManager();
		
		// Freeze
		if(SuperPower.config.getBoolean("freeze_activate")) {
			// Listener objects are created with the plugin, but they only receive events once
			// registered here.
			plugin_manager.registerEvents(freeze_player_listener, this);
			this.freeze_execute = new Freeze();
			// A single Freeze instance serves all four freeze commands; it tells them apart by
			// command name.
			getCommand("spfreeze").setExecutor(this.freeze_execute);
			getCommand("spunfreeze").setExecutor(this.freeze_execute);
			getCommand("spfreezeall").setExecutor(this.freeze_execute);
			getCommand("spunfreezeall").setExecutor(this.freeze_execute);
			log.info("Freeze enabled.");
		} else if(!SuperPower.config.getBoolean("freeze_activate")) {
			log.info("Freeze disabled.");
		}
		
		// Mute
		if(SuperPower.config.getBoolean("mute_activate")) {
			plugin_manager.registerEvents(mute_player_listener, this);
			this.mute_execute = new Mute();
			getCommand("spmute").setExecutor(this.mute_execute);
			getCommand("spunmute").setExecutor(this.mute_execute);
			getCommand("spmuteall").setExecutor(this.mute_execute);
			getCommand("spunmuteall").setExecutor(this.mute_execute);
			log.info("Mute enabled.");
		} else if(!SuperPower.config.getBoolean("mute_activate")) {
			log.info("Mute disabled.");
		}
		
		// Heal
		if(SuperPower.config.getBoolean("heal_activate")) {
			// Heal has no listener, only a command executor; the same holds for Kill below.
			this.heal_execute = new Heal();
			getCommand("spheal").setExecutor(this.heal_execute);
			log.info("Heal enabled.");
		} else if(!SuperPower.config.getBoolean("heal_activate")) {
			log.info("Heal disabled.");
		}
		
		// Kill
		if(SuperPower.config.getBoolean("kill_activate")) {
			this.kill_execute = new Kill();
			getCommand("spkill").setExecutor(this.kill_execute);
			log.info("Kill enabled.");
		} else if(!SuperPower.config.getBoolean("kill_activate")) {
			log.info("Kill disabled.");
		}
		
		// Breathe
		if(SuperPower.config.getBoolean("breathe_activate")) {
			// spbreathe and spunbreathe share one Breathe instance, which branches on the command
			// name.
			plugin_manager.registerEvents(breathe_player_listener, this);
			this.breathe_execute = new Breathe();
			getCommand("spbreathe").setExecutor(this.breathe_execute);
			getCommand("spunbreathe").setExecutor(this.breathe_execute);
			log.info("Breathe enabled.");
		} else if(!SuperPower.config.getBoolean("breathe_activate")) {
			log.info("Breathe disabled.");
		}
		
		// Invincible
				if(SuperPower.config.getBoolean("invincible_activate")) {
					plugin_manager.registerEvents(invincible_player_listener, this);
					this.invincible_execute = new Invincible();
					getCommand("spinvincible").setExecutor(this.invincible_execute);
					log.info("Invincible enabled.");
				} else if(!SuperPower.config.getBoolean("invincible_activate")) {
					log.info("Invincible disabled.");
				}
				
		// Invisibility
		if(SuperPower.config.getBoolean("invisible_activate")) {
			plugin_manager.registerEvents(invisible_player_listener, this);
			this.invisible_execute = new Invisible();
			getCommand("spinvisible").setExecutor(this.invisible_execute);
			// spinvisible and sphide are both bound to the same Invisible executor.
			getCommand("sphide").setExecutor(this.invisible_execute);
			log.info("Invisibility enabled.");
		} else if(!SuperPower.config.getBoolean("invisible_activate")) {
			log.info("Invisibility disabled.");
		}
		
		
	}
	
	public void onDisable() {
		
		try {
			// Writes the in-memory config back over config.yml, so the file on disk ends up
			// matching whatever was loaded at enable; a file that failed to load is kept as it is.
			if(config_file != null)
				config.save(config_file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Relies on plugin_description, which onEnable set.
		log.info(plugin_description.getName() + " has been disabled.");	
	}
	
	/**
	 * Copies the stream to the file in 1024-byte chunks until read reports no more bytes, then
	 * closes both streams.
	 */
	private void copy(InputStream in, File file) {
        try {
            OutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int len;
            while((len=in.read(buf))>0){
                out.write(buf,0,len);
            }
            out.close();
            in.close();
        } catch (Exception e) {
            // Any failure is only printed, so onEnable carries on and the load step then reports
            // its own error.
            e.printStackTrace();
        }
    }

}
