/*
 * Plugin entry point that loads the configuration, publishes a static instance and registers the
 * event listener. On enable, defaults are copied into the config and written out before the
 * listener reads from it. The tcreload command parses config.yml again and swaps in a new listener
 * so that changed settings take effect.
 */
package fr.r0x.temporarycastration;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Package-visible so that EventListener can read it through getInstance().
	 */
	FileConfiguration config;
	/**
	 * Path of config.yml on disk, read again by the reload command.
	 */
	File cfile;
	private static Main instance;
	private PluginDescriptionFile plfile = this.getDescription();

	@Override
	public void onEnable() {
		
        this.config = getConfig();
        // Fills keys missing from the file with the plugin's default values, and saveConfig then
        // writes them to disk.
        this.config.options().copyDefaults(true);
        saveConfig();
        cfile = new File(getDataFolder(), "config.yml");
		// Must come before the listener is built, because its constructor calls getInstance().
		instance = this;
		this.getServer().getPluginManager().registerEvents(new EventListener(), this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "TemporaryCastration" + ChatColor.DARK_RED + "] " + ChatColor.DARK_GREEN + " Plugin v." + plfile.getVersion() + " by devalpha & devbeta is enabled !");
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "[" + ChatColor.GOLD + "TemporaryCastration" + ChatColor.DARK_RED + "] " + ChatColor.DARK_GREEN + " Plugin v." + plfile.getVersion() + " by devalpha & devbeta is disabled !");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("tcreload")){
	        if (sender.hasPermission("tc.reload")){
	            // Replaces the config with a fresh parse of the file; the reload message below is
	            // read from the new values.
	            this.config = YamlConfiguration.loadConfiguration(this.cfile);
	            // Drops every listener this plugin holds, so the old one with its old settings
	            // stops before the new one is registered.
	            HandlerList.unregisterAll(this);
	            this.getServer().getPluginManager().registerEvents(new EventListener(), this);
	            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.config.getString("ReloadConfigMessage")));
	        } else {
	            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.config.getString("NoPermissionMessage")));
	        }
	    }
	    // Returns true for every command name, so the server never shows a usage message.
	    return true;
	}
	
	/**
	 * Stays null until onEnable runs.
	 */
	public static Main getInstance() {
		return instance;
	}

}
