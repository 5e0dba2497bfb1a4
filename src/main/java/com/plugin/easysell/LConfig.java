/*
 * Holds one more ConfigFile statically. get exposes the live configuration for in-place edits,
 * which reach disk only through save. After reload, a reference taken earlier from get no longer
 * matches the file.
 */
package com.plugin.easysell;

import org.bukkit.configuration.file.YamlConfiguration;

public class LConfig {
	
	private static ConfigFile file;
	
	public static void setup(String name){
		file = new ConfigFile(name);
	}
	
	public static YamlConfiguration get(){
		return file.config;
	}
	
	public static void save(){
		file.save();
	}
	
	public static void reload(){
		file.reload();
	}
}
