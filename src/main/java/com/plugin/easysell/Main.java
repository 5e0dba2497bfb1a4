/*
 * Bukkit plugin entry point that sells items through special hoppers. On enable it prepares the
 * settings, price, player and language files, requires a Vault economy provider, registers the
 * hopper listener and adds a shaped crafting recipe whose result is the Seller hopper item. Config
 * strings are cached in fields by loadConfiguration and read again by the reload subcommand.
 * addRecipe reads the cached shape and ingredient fields, so it must run after they are set. The
 * static econ field is shared with SellerClass, which uses it to pay hopper owners.
 */
package com.plugin.easysell;

import java.util.logging.Logger;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	private static final Logger log = Logger.getLogger("Minecraft");
    public static Economy econ = null;
	private static Permission perms = null;

	String cmd1 = null;
	String msg1 = null;
	String msg2 = null;
	String msg3 = null;
	String msg4 = null;
	
	String rshape1 = null;
	String rshape2 = null;
	String rshape3 = null;
	
	String ingredient1 = null;
	String ingredient2 = null;
	String ingredient3 = null;
	String ingredient4 = null;
		
	/**
	 * Built once when the plugin instance is created; this same stack is the recipe result every
	 * time addRecipe runs.
	 */
	ItemStack seller = SellerClass.SellerGen();

	@Override
	public void onEnable()
	{
		// Must come before addRecipe below, because the recipe shape and ingredient fields are
		// filled here.
		loadConfiguration();	
        // Without an economy provider the plugin disables itself and returns, so neither the
        // listener nor the recipe is ever registered.
        if (!setupEconomy() ) {
            log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        getServer().getPluginManager().registerEvents(new SellerClass(this), this);
        
        addRecipe();
        
        getLogger().info("[EasySell] has been enabled.");
	}

	@Override
	public void onDisable()
	{
		saveConfig();
		getLogger().info("[EasySell] has been disabled.");
	}
	
    /**
     * Returns true only when the Vault plugin is loaded, an Economy service is registered and that
     * service yields a provider; econ is set as a side effect.
     */
    private boolean setupEconomy()
    {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }
	
	/**
	 * Non-player senders get true and no message. "/esell" with no arguments prints the help
	 * lines. One argument equal to cmd1 (case ignored) reloads everything. Any other input falls
	 * through to the hint message at the end.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender instanceof Player)
		{
			Player player = (Player)sender;
			
			switch (cmd.getName().toLowerCase()){
			case "esell": {
				switch (args.length){
				case 0:{
					//esell
					player.sendMessage(ChatColor.GOLD + "[" + ChatColor.BLUE + "EasySell" + ChatColor.GOLD + "]" + ChatColor.GREEN + " " + msg1);
					// The subcommand word shown here comes from the language file, so it matches
					// whatever cmd1 is compared against.
					player.sendMessage(ChatColor.GOLD + "/esell" + " " + LConfig.get().getString("lang.commands.1") + " " + ChatColor.GREEN + "- " + msg2);
					return true;
				}
				case 1:{
					//esell reload
					if (args[0].equalsIgnoreCase(cmd1)){
						// The old recipe is removed first so that addRecipe can register the same
						// key again.
						Bukkit.removeRecipe(new NamespacedKey(this, "seller_hopper"));
						
						EConfig.reload();
						
						Config.reload();
						
						// Runs after Config.reload so a changed options.lang is picked up, e.g.
						// "en" becomes the file name "lang-en".
						LConfig.setup("lang-" + Config.get().getString("options.lang"));
						LConfig.reload();
						
						Players.reload();
						
						cmd1 = LConfig.get().getString("lang.commands.1");
						msg1 = LConfig.get().getString("lang.messages.1");
						msg2 = LConfig.get().getString("lang.messages.2");
						msg3 = LConfig.get().getString("lang.messages.3");
						msg4 = LConfig.get().getString("lang.messages.4");
						
						rshape1 = Config.get().getString("recipe.shape.1");
						rshape2 = Config.get().getString("recipe.shape.2");
						rshape3 = Config.get().getString("recipe.shape.3");
						// Rebuilds the recipe from the freshly read shape rows, together with the
						// ingredient fields as set in loadConfiguration.
						addRecipe();
											
						player.sendMessage(ChatColor.GOLD + "[" + ChatColor.BLUE + "EasySell" + ChatColor.GOLD + "] " + ChatColor.GREEN + msg3);
						return true;
					}
				}
				}
			}			
			}
			// Reached for other command names, for more than one argument, and for a single
			// argument that is not the reload word.
			player.sendMessage(ChatColor.GOLD + "[" + ChatColor.BLUE + "EasySell" + ChatColor.GOLD + "] " + ChatColor.GREEN + msg4 + ChatColor.GOLD + " /esell"); 
			return true;
		}
		return true;
	}
	
	/**
	 * Order: set up the files, register defaults, copy the defaults in and save, then cache the
	 * values into fields.
	 */
	void loadConfiguration(){		
		Config.setup("config");
		EConfig.setup("priceconfig");
		Players.setup("players");
		
        Material[] m = Material.values();
		
		// Adds one default per Material, e.g. key "price.STONE" with 0; a price of 0 makes
		// SellerClass leave that item unsold.
		for (int i = 0; i < m.length; i++) {
	        ItemStack is = new ItemStack(m[i]);
			EConfig.get().addDefault("price." + is.getType(), 0);
		}
		
		Config.get().addDefault("options.lang", "en");
		
		Config.get().addDefault("recipe.shape.1", "ZGZ");
		Config.get().addDefault("recipe.shape.2", "ZXZ");
		Config.get().addDefault("recipe.shape.3", "NZN");
		Config.get().addDefault("recipe.ingredient.1", "IRON_INGOT");
		Config.get().addDefault("recipe.ingredient.2", "DIAMOND_BLOCK");
		Config.get().addDefault("recipe.ingredient.3", "CHEST");
		Config.get().addDefault("recipe.ingredient.4", "AIR");
		
		EConfig.get().options().copyDefaults(true);
		EConfig.save();
		
		Players.get().options().copyDefaults(true);
		Players.save();
		
		// Needs Config's options.lang, so the language file can only be set up after Config.
		LConfig.setup("lang-" + Config.get().getString("options.lang"));
		
		LConfig.get().addDefault("lang.messages.1", "Commands:");
		LConfig.get().addDefault("lang.messages.2", "Reload config.");
		LConfig.get().addDefault("lang.messages.3", "Config have been updated.");
		LConfig.get().addDefault("lang.messages.4", "You can check commands here:");
		
		LConfig.get().addDefault("lang.commands.1", "reload");		
		
		LConfig.get().options().copyDefaults(true);
		LConfig.save();
		
		Config.get().options().copyDefaults(true);
		Config.save();

		
		cmd1 = LConfig.get().getString("lang.commands.1");
		msg1 = LConfig.get().getString("lang.messages.1");
		msg2 = LConfig.get().getString("lang.messages.2");
		msg3 = LConfig.get().getString("lang.messages.3");
		msg4 = LConfig.get().getString("lang.messages.4");
		
		rshape1 = Config.get().getString("recipe.shape.1");
		rshape2 = Config.get().getString("recipe.shape.2");
		rshape3 = Config.get().getString("recipe.shape.3");
		
		ingredient1 = Config.get().getString("recipe.ingredient.1");
		ingredient2 = Config.get().getString("recipe.ingredient.2");
		ingredient3 = Config.get().getString("recipe.ingredient.3");
		ingredient4 = Config.get().getString("recipe.ingredient.4");
	}
	
	void addRecipe(){
		// Adding recipe 
	    NamespacedKey seller_key = new NamespacedKey(this, "seller_hopper");

        // Each shape letter stands for one ingredient: Z is ingredient 1, G is 2, X is 3 and N is
        // 4.
        ShapedRecipe seller_recipe = new ShapedRecipe(seller_key, seller);
        // ZGZ Z - iron ingot
        // ZXZ G - diamond block
        // NZN X - chest
   
        seller_recipe.shape(rshape1, rshape2, rshape3);
        // Material.valueOf throws IllegalArgumentException if the config holds a name that is not
        // a Material constant.
        seller_recipe.setIngredient('Z', Material.valueOf(ingredient1));
        seller_recipe.setIngredient('G', Material.valueOf(ingredient2));
        seller_recipe.setIngredient('X', Material.valueOf(ingredient3));
        seller_recipe.setIngredient('N', Material.valueOf(ingredient4));
        
        Bukkit.addRecipe(seller_recipe);
	}
	
    /**
     * Returns null until setupEconomy has succeeded.
     */
    public static Economy getEconomy() {
        return econ;
    }
	
    public static Permission getPermissions() {
        return perms;
}
    
}
