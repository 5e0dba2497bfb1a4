// Bukkit server stand-in; its main is the console that starts the plug-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	
	public final Map<String, JavaPlugin> plugins = new HashMap<>();
	public final Map<Class<?>, Object> services = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Runnable> tasks = new ArrayList<>();
	private final File pluginsFolder;
	
	public Server(File pluginsFolder){
		this.pluginsFolder = pluginsFolder;
		Bukkit.server = this;
		Bukkit.recipes.clear();
	}
	
	public JavaPlugin enable(File pluginYml) throws Exception {
		Map<String, Object> yml = new Yaml().load(Files.readString(pluginYml.toPath()));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = new PluginDescriptionFile(name);
		plugin.dataFolder = new File(pluginsFolder, name);
		plugins.put(name, plugin);
		plugin.onEnable();
		return plugin;
	}
	
	public Server getPluginManager(){
		return this;
	}
	
	public Server getServicesManager(){
		return this;
	}
	
	public Server getScheduler(){
		return this;
	}
	
	public JavaPlugin getPlugin(String name){
		return plugins.get(name);
	}
	
	public void disablePlugin(JavaPlugin plugin){
		plugin.onDisable();
		plugins.values().remove(plugin);
	}
	
	/**
	 * The plugin argument is ignored, whereas Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}
	
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type){
		return services.get(type) == null ? null : new RegisteredServiceProvider<>(type.cast(services.get(type)));
	}
	
	/**
	 * The delay is ignored: every queued task runs at the next tick(), while Bukkit waits that
	 * many ticks. Nothing is returned either, unlike Bukkit's BukkitTask.
	 */
	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay){
		tasks.add(task);
	}
	
	public void callEvent(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers are matched on parameter type alone, without the priority ordering or
				// ignoreCancelled handling that Bukkit applies.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}
	
	public void tick(){
		tasks.forEach(Runnable::run);
		tasks.clear();
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		server.plugins.put("Vault", new JavaPlugin() {});
		server.services.put(Economy.class, new Economy());
		JavaPlugin plugin = server.enable(new File(Server.class.getResource("/plugin.yml").toURI()));
		Player steve = new Player("Steve", new ArrayList<>());
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String[] words = input.nextLine().trim().split("\\s+");
			plugin.onCommand(steve, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		server.disablePlugin(plugin);
	}
}
