// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public record Player(String getName, List<String> messages) implements CommandSender {
	
	/**
	 * Records and prints each message, which Bukkit's Player does not do.
	 */
	public void sendMessage(String message){
		messages.add(message);
		System.out.println("[" + getName + "] " + ChatColor.stripColor(message));
	}
}
