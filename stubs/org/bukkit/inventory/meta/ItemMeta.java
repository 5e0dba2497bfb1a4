// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public record ItemMeta(Map<Object, Object> values) {
	
	public ItemMeta(){
		this(new HashMap<>());
	}
	
	public void setDisplayName(String name){
		values.put("name", name);
	}
	
	/**
	 * ignoreLevelRestriction is ignored and nothing is returned, unlike Bukkit.
	 */
	public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction){
		values.put(enchantment, level);
	}
	
	public void setLore(List<String> lore){
		values.put("lore", lore);
	}
}
