// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	
	public PluginDescriptionFile description;
	public File dataFolder;
	
	public void onEnable(){}
	
	public void onDisable(){}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
	
	public Server getServer(){
		return Bukkit.getServer();
	}
	
	public PluginDescriptionFile getDescription(){
		return description;
	}
	
	public File getDataFolder(){
		return dataFolder;
	}
	
	public Logger getLogger(){
		return Logger.getLogger(description.getName());
	}
	
	/**
	 * Does nothing here, whereas Bukkit writes config.yml to the data folder.
	 */
	public void saveConfig(){}
}
