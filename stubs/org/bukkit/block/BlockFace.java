// Bukkit stand-in
package org.bukkit.block;

public enum BlockFace {
	NORTH, EAST, SOUTH, WEST, DOWN
}
