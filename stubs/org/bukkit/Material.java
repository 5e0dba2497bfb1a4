// Bukkit API stand-in.
package org.bukkit;

public enum Material { AIR, CHEST, COBBLESTONE, DIAMOND, DIAMOND_BLOCK, HOPPER, IRON_INGOT }
