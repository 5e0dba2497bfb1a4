/*
 * Runs the EasySell plug-in inside an in-memory Server. Each test builds a fresh server in a
 * temporary folder, registers Vault and an economy provider, and enables the plug-in from the
 * built plugin.yml. The tests then check the saved price defaults and recipe, self-disabling
 * without an economy, and the esell command replies. They also check that a seller hopper records
 * who placed it, pays that owner for priced items moved through it, and forgets the owner when
 * broken.
 */
package com.plugin.easysell;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Hopper;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	Server server;
	Economy economy = new Economy();
	Player steve = new Player("Steve", new ArrayList<>());
	
	/**
	 * Vault and the economy are registered before enable so they are present when onEnable runs. A
	 * null provider leaves no registration, because getRegistration returns null for a missing
	 * service.
	 */
	JavaPlugin start(Economy provider) throws Exception {
		// A new Server also points Bukkit.server at itself and clears the static recipe list, so
		// recipes from earlier tests don't leak into this one.
		server = new Server(folder.getRoot());
		server.plugins.put("Vault", new JavaPlugin() {});
		server.services.put(Economy.class, provider);
		return server.enable(new File("target/classes/plugin.yml"));
	}
	
	String esell(JavaPlugin plugin, String... args){
		// The message list is cleared first so that the result holds only this command's replies.
		// They are joined by newlines with colour codes stripped.
		steve.messages().clear();
		plugin.onCommand(steve, new Command("esell"), "esell", args);
		return ChatColor.stripColor(String.join("\n", steve.messages()));
	}
	
	void assertSellerRecipe(){
		// Exactly one recipe must exist, and its result must match SellerGen in type and meta,
		// which is what isSimilar compares.
		assertEquals(1, Bukkit.recipes.size());
		assertTrue(Bukkit.recipes.get(0).result().isSimilar(SellerClass.SellerGen()));
	}
	
	@Test
	public void enableWritesDefaultsAndAddsRecipe() throws Exception {
		start(economy);
		// YamlConfiguration keeps dotted paths as flat keys, so the saved default shows up as the
		// single line price.DIAMOND: 0.
		assertTrue(Files.readString(folder.getRoot().toPath().resolve("EasySell/priceconfig.yml")).contains("price.DIAMOND: 0\n"));
		assertSellerRecipe();
	}
	
	@Test
	public void disablesItselfWithoutEconomy() throws Exception {
		start(null);
		// With a null provider, the plug-in is expected to take itself out of the plugins map.
		assertNull(server.getPlugin("EasySell"));
	}
	
	@Test
	public void commands() throws Exception {
		JavaPlugin plugin = start(economy);
		// A foreign recipe checks that reload removes and re-adds only the seller recipe. The
		// chest must still be present afterwards (remove returns true), and once it is removed
		// exactly one recipe must remain.
		ShapedRecipe chest = new ShapedRecipe(new NamespacedKey("minecraft", "chest"), new ItemStack(Material.CHEST));
		Bukkit.addRecipe(chest);
		assertEquals("[EasySell] Commands:\n/esell reload - Reload config.", esell(plugin));
		// An unknown subcommand such as sell must answer with the pointer to /esell.
		assertEquals("[EasySell] You can check commands here: /esell", esell(plugin, "sell"));
		// The language file is rewritten before reload, so the reply Done. proves reload rereads
		// it from disk instead of keeping the old text.
		Files.writeString(folder.getRoot().toPath().resolve("EasySell/lang-en.yml"), "lang.messages.3: Done.");
		assertEquals("[EasySell] Done.", esell(plugin, "reload"));
		assertTrue(Bukkit.recipes.remove(chest));
		assertSellerRecipe();
	}
	
	@Test
	public void sellerPaysItsOwner() throws Exception {
		start(economy);
		// The price is set in memory only, without save, so the plug-in has to read EConfig's live
		// values.
		EConfig.get().set("price.DIAMOND", 2.5);
		Hopper hopper = new Hopper("Seller");
		Block block = new Block(Material.HOPPER, hopper, 1, 23, 4);
		// Owners are stored under a key built as x,y,z.name. Alex is seeded here so the test can
		// tell whether placing a plain hopper overwrites the entry.
		Players.get().set("1,23,4.name", "Alex");
		server.callEvent(new BlockPlaceEvent(block, new ItemStack(Material.HOPPER), steve));
		assertEquals("Alex", Players.get().getString("1,23,4.name"));
		server.callEvent(new BlockPlaceEvent(block, SellerClass.SellerGen(), steve));
		assertEquals("Steve", Players.get().getString("1,23,4.name"));
		// A second seller owned by Alex at 12,3,4 checks that payment follows the inventory's
		// location. Alex's null message list makes any message sent to him throw, which would fail
		// the test.
		server.callEvent(new BlockPlaceEvent(new Block(Material.HOPPER, hopper, 12, 3, 4), SellerClass.SellerGen(), new Player("Alex", null)));
		
		ItemStack diamond = new ItemStack(Material.DIAMOND);
		ItemStack stone = new ItemStack(Material.COBBLESTONE);
		Inventory seller = new Inventory(hopper, new Location(1, 23, 4), new ArrayList<>(List.of(diamond, stone)));
		server.callEvent(new InventoryMoveItemEvent(seller, diamond, seller));
		server.callEvent(new InventoryMoveItemEvent(seller, stone, seller));
		// tick runs any tasks queued through runTaskLater before the checks. One diamond at 2.5
		// must leave Steve, owner of 1,23,4, with 2.5. Cobblestone, which has no price set here,
		// must stay in the hopper.
		server.tick();
		assertEquals(List.of(stone), seller.items());
		assertEquals(2.5, economy.getBalance("Steve"), 0);
		
		server.callEvent(new BlockBreakEvent(block, steve));
		// Breaking the block must delete the owner entry, so the lookup returns null.
		assertNull(Players.get().getString("1,23,4.name"));
	}
}
