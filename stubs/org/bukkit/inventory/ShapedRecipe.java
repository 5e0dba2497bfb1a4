// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public record ShapedRecipe(NamespacedKey key, ItemStack result) {
	
	/**
	 * Shape and ingredients are not stored here, unlike Bukkit.
	 */
	public void shape(String... shape){}
	
	public void setIngredient(char key, Material ingredient){}
}
