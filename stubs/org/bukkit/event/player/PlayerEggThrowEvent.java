// Bukkit stand-in
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public interface PlayerEggThrowEvent {
	Player getPlayer();
	void setHatching(boolean hatching);
}
