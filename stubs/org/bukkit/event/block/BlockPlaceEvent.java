// Bukkit stand-in
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public interface BlockPlaceEvent {
	Player getPlayer();
	Block getBlockPlaced();
	void setCancelled(boolean cancel);
}
