// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.Location;

public record Inventory(InventoryHolder getHolder, Location getLocation, List<ItemStack> items) {
	
	public void removeItem(ItemStack... stacks){
		// Removes these exact objects and returns nothing. Bukkit matches by similarity and amount
		// and returns leftovers.
		items.removeAll(List.of(stacks));
	}
}
