/*
 * Listener that turns named hoppers into sellers. Placing a hopper from the Seller item records
 * the placer's name under the block's "x,y,z" key in the Players file. When such a hopper starts
 * an item move, the moved item is removed from the destination a tick later and its configured
 * price is paid to the owner. Breaking a seller hopper clears the entry when the breaker's name
 * matches it.
 */
package com.plugin.easysell;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Hopper;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SellerClass implements Listener{
	
	private Main plugin;
	
    public SellerClass(Main plugin) {
		this.plugin = plugin;
	}
    
	/**
	 * Returns a new stack on each call: one hopper named "Seller", with Knockback 1 added with the
	 * level restriction ignored and one lore line. onBlockPlace compares against it with
	 * isSimilar, so the amount is ignored but the name, enchantment and lore must match.
	 */
	public static ItemStack SellerGen(){
		  ItemStack hopper = new ItemStack(Material.HOPPER, 1);
		  ItemMeta meta = hopper.getItemMeta();
		  meta.setDisplayName("Seller");
		  meta.addEnchant(Enchantment.KNOCKBACK, 1, true);
		  List<String> lore = new ArrayList<String>();
		  lore.add("Sell items like hopper.");
		  meta.setLore(lore);	  
		  hopper.setItemMeta(meta); 

		return hopper;
	}
	
	@EventHandler
	public void onHopperMove(InventoryMoveItemEvent e) {
		// Only moves started by a hopper inventory are handled.
		if (!(e.getInitiator().getHolder() instanceof Hopper)) {
			return;
		}
		Hopper hopper = (Hopper) e.getInitiator().getHolder();
		
		int x = e.getInitiator().getLocation().getBlockX();
		int y = e.getInitiator().getLocation().getBlockY();
		int z = e.getInitiator().getLocation().getBlockZ();
		// Same key format as onBlockPlace, e.g. a block at 10, 64, -5 gives "10,64,-5".
		String xyz = "" +x + "," +y + "," + z ;
		String owner = Players.get().getString(xyz + ".name");
				
		if(hopper.toString() != null){
			if(hopper.getCustomName() != null){ 
				// The custom name must contain "seller" in any case, and an owner must be recorded
				// at this position.
				if(hopper.getCustomName().toLowerCase().contains("seller") && owner != null){
					
					// Delayed one tick so the move has finished and the item is in the destination
					// before it is removed.
					Bukkit.getServer().getScheduler().runTaskLater(plugin, () -> {					
						// Items with no set price default to 0 and stay where they are.
						if(EConfig.get().getDouble("price." + e.getItem().getType().name()) != 0){
							e.getDestination().removeItem(e.getItem());
							// Deposits the price once per move event, not multiplied by the item's
							// amount.
							Main.econ.depositPlayer(owner, EConfig.get().getDouble("price." + e.getItem().getType().name()));
						}	
					}, 1L);					
				}							
			}
		}
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
	    if (event.getBlock().getType() == Material.HOPPER) {
	        // The block's type was just checked to be HOPPER, so its state is a Hopper.
	        Hopper hopper = (Hopper) event.getBlock().getState();
	        if(hopper.getCustomName() != null){ 
				if(hopper.getCustomName().toLowerCase().contains("seller") && event.getItemInHand().isSimilar(SellerGen())){
					int x = event.getBlock().getX();
					int y = event.getBlock().getY();
					int z = event.getBlock().getZ();
					
					String xyz = "" + x + "," + y + "," + z ;
					String owner = event.getPlayer().getName();
							
					// Overwrites any earlier owner stored at the same coordinates.
					Players.get().set(xyz + ".name", owner);
					Players.get().options().copyDefaults(true);
					Players.save();
					
				}
	        }
	    }
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
	    if (event.getBlock().getType() == Material.HOPPER) {
	        Hopper hopper = (Hopper) event.getBlock().getState();
	        if (hopper.getCustomName() != null) {
				if(hopper.getCustomName().toLowerCase().contains("seller")){
					int x = event.getBlock().getX();
					int y = event.getBlock().getY();
					int z = event.getBlock().getZ();
					
					String xyz = "" + x + "," + y + "," + z;
					String name = event.getPlayer().getName();
					
					
					// Reads the file again so the check below sees the last saved owners.
					Players.reload();
		
					// This is a substring check against the stored name, and a missing entry falls
					// back to the default; otherwise the entry is kept even though the block still
					// breaks.
					if(Players.get().getString(xyz + ".name", "").contains(name)){
						Players.get().set(xyz + ".name", null);
						Players.save();
					}
				}
	        }
	    }
	}

}
