/*
 * Ties a name.yml file in the EasySell plug-in's data folder to a YamlConfiguration. reload
 * replaces the in-memory configuration from disk and discards unsaved edits; save writes it back.
 */
package com.plugin.easysell;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

// A YAML file in the plug-in's data folder.
class ConfigFile {
	
	private File file;
	YamlConfiguration config;
	
	ConfigFile(String name){
		file = new File(Bukkit.getServer().getPluginManager().getPlugin("EasySell").getDataFolder(), name + ".yml");
		reload();
	}
	
	void save(){
		try {
			config.save(file);
		} catch (IOException e) {
			// A failed write is only printed, so callers never learn that the file was not
			// updated.
			e.printStackTrace();
		}
	}
	
	void reload(){
		config = YamlConfiguration.loadConfiguration(file);
	}
}
