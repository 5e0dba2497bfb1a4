// Bukkit API stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ShapedRecipe;

public class Bukkit {
	
	static Server server;
	public static final List<ShapedRecipe> recipes = new ArrayList<>();
	
	public static Server getServer(){
		return server;
	}
	
	/**
	 * Returns nothing here, unlike Bukkit's addRecipe, which reports success as a boolean.
	 */
	public static void addRecipe(ShapedRecipe recipe){
		recipes.add(recipe);
	}
	
	public static void removeRecipe(NamespacedKey key){
		recipes.removeIf(recipe -> recipe.key().equals(key));
	}
}
