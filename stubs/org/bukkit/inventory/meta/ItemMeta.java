// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta {
	
	private final Map<Object, Object> values = new HashMap<>();
	
	public void setDisplayName(String name){
		values.put("name", name);
	}
	
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction){
		values.put(enchantment, level);
	}
	
	public void setLore(List<String> lore){
		values.put("lore", lore);
	}
	
	public boolean equals(Object other){
		return other instanceof ItemMeta meta && values.equals(meta.values);
	}
}
