// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
	
	public final NamespacedKey key;
	public final ItemStack result;
	public String[] shape;
	public final Map<Character, Material> ingredients = new HashMap<>();
	
	public ShapedRecipe(NamespacedKey key, ItemStack result){
		this.key = key;
		this.result = result;
	}
	
	public void shape(String... shape){
		this.shape = shape;
	}
	
	public void setIngredient(char key, Material ingredient){
		ingredients.put(key, ingredient);
	}
}
