// Bukkit stand-in
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public interface Player extends Entity, CommandSender {
	ItemStack getItemInHand();
	PlayerInventory getInventory();
	void updateInventory();
}
