// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Has no getSource and no cancelling, unlike Bukkit's event.
 */
public record InventoryMoveItemEvent(Inventory getInitiator, ItemStack getItem, Inventory getDestination) {}
