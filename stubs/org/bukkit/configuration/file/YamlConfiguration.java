// Bukkit API stand-in: values kept flat under their dotted path.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	
	/**
	 * Keys are whole dotted paths, so a nested section loaded from a file is not reached by a path
	 * like a.b, unlike Bukkit.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;
	
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		try {
			// Malformed YAML throws out of this method, while Bukkit logs the error and returns an
			// empty configuration.
			Map<String, Object> loaded = new Yaml().load(Files.readString(file.toPath()));
			if (loaded != null) {
				config.values.putAll(loaded);
			}
		} catch (IOException e) {
			// a missing file gives an empty configuration
		}
		return config;
	}
	
	public YamlConfiguration options(){
		return this;
	}
	
	public void copyDefaults(boolean copyDefaults){
		this.copyDefaults = copyDefaults;
	}
	
	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
	
	private Object get(String path){
		return values.getOrDefault(path, defaults.get(path));
	}
	
	public String getString(String path){
		return getString(path, null);
	}
	
	public String getString(String path, String def){
		return Objects.toString(get(path), def);
	}
	
	public double getDouble(String path){
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}
	
	public void set(String path, Object value){
		values.compute(path, (key, old) -> value); // null removes
	}
	
	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(values));
	}
}
