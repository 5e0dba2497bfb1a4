// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Cannot be cancelled here, unlike Bukkit's event.
 */
public record BlockPlaceEvent(Block getBlock, ItemStack getItemInHand, Player getPlayer) {}
