// Bukkit stand-in
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public interface CreatureSpawnEvent {
	Entity getEntity();
	SpawnReason getSpawnReason();
	void setCancelled(boolean cancel);
	enum SpawnReason {
		NATURAL, SPAWNER, EGG, SPAWNER_EGG, DISPENSE_EGG, BUILD_IRONGOLEM, BREEDING
	}
}
