// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

/**
 * The name is fixed here, while Bukkit's Hopper can be renamed with setCustomName.
 */
public record Hopper(String getCustomName) implements BlockState, InventoryHolder {}
