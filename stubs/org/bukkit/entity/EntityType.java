// Bukkit stand-in
package org.bukkit.entity;

public enum EntityType {
	PIG, COW, MUSHROOM_COW, DONKEY, PARROT, PANDA, FOX, BEE, OCELOT, TURTLE, LLAMA, SHEEP, CAT, CHICKEN, HORSE, WOLF,
	RABBIT, STRIDER, MULE
}
