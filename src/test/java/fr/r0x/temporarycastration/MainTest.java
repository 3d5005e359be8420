/*
 * Drives the plugin through the stub server: each helper builds a deep-stubbed event mock, makes
 * its entity report a chosen number of neighbours, fires it through the plugin manager and returns
 * it for verification. One plugin instance, enabled once, and its config file on disk are shared
 * by all tests.
 */
package fr.r0x.temporarycastration;

import static org.bukkit.Material.*;
import static org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.*;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;

class MainTest {
	static final String WARNING = "\u00A7cToo crowded!";
	static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	static final Path config = Path.of("plugins/TemporaryCastration/config.yml");
	static final Main main = new Main();

	@BeforeAll
	static void enable() {
		// Redirecting output first captures the startup line, and deleting the config makes
		// onEnable write a fresh one from defaults.
		System.setOut(new PrintStream(console));
		config.toFile().delete();
		main.onEnable();
	}

	static <T> T call(T event, Entity near, int nearby) {
		// The entity reports nearby copies of itself in a 10-block box; with the default cap of
		// 50, 50 copies trigger the block and 49 do not.
		when(near.getNearbyEntities(10, 10, 10)).thenReturn(Collections.nCopies(nearby, near));
		main.getServer().getPluginManager().callEvent(event);
		return event;
	}

	static PlayerInteractEntityEvent feedPig(int nearby, Material item) {
		// Deep stubs return the same player mock on each getPlayer() call, so the stubbed player
		// is the one verified later.
		var event = mock(PlayerInteractEntityEvent.class, RETURNS_DEEP_STUBS);
		when(event.getPlayer().getItemInHand()).thenReturn(new ItemStack(item));
		when(event.getRightClicked().getType()).thenReturn(EntityType.PIG);
		return call(event, event.getPlayer(), nearby);
	}

	static PlayerEggThrowEvent egg(int nearby) {
		var event = mock(PlayerEggThrowEvent.class, RETURNS_DEEP_STUBS);
		return call(event, event.getPlayer(), nearby);
	}

	static CreatureSpawnEvent spawn(int nearby, CreatureSpawnEvent.SpawnReason reason) {
		var event = mock(CreatureSpawnEvent.class, RETURNS_DEEP_STUBS);
		when(event.getSpawnReason()).thenReturn(reason);
		return call(event, event.getEntity(), nearby);
	}

	static BlockPlaceEvent pumpkin(int nearby, boolean onGolem) {
		var event = mock(BlockPlaceEvent.class, RETURNS_DEEP_STUBS);
		var pumpkin = event.getBlockPlaced();
		var iron = pumpkin.getRelative(BlockFace.DOWN);
		when(pumpkin.getType()).thenReturn(CARVED_PUMPKIN);
		when(iron.getType()).thenReturn(IRON_BLOCK);
		// With onGolem every neighbour of the iron block is iron; otherwise every neighbour is the
		// pumpkin, so no iron body exists.
		when(iron.getRelative(any())).thenReturn(onGolem ? iron : pumpkin);
		return call(event, event.getPlayer(), nearby);
	}

	static void tcreload(Player player) {
		// Command's only method is getName, so a lambda returning the name implements it.
		main.onCommand(player, () -> "tcreload", "tcreload", new String[0]);
	}

	@Test
	void enablingSavesTheConfigAndBothSaySo() throws IOException {
		assertTrue(Files.readString(config).contains("MaxEntities: 50\n"));
		main.onDisable();
		for (String state : List.of("enabled", "disabled"))
			assertTrue(console.toString().contains("Plugin v.1.0 by devalpha & devbeta is " + state + " !"));
	}

	@Test
	void feedingIsCancelled() {
		var event = feedPig(50, BEETROOT);
		verify(event).setCancelled(true);
		verify(event.getPlayer()).sendMessage(WARNING);
	}

	@Test
	void eggDoesNotHatchAndComesBack() {
		var event = egg(50);
		verify(event).setHatching(false);
		verify(event.getPlayer().getInventory()).addItem(argThat(item -> item.getType() == Material.EGG));
		verify(event.getPlayer()).sendMessage(WARNING);
	}

	@Test
	void spawnIsCancelled() {
		verify(spawn(50, SPAWNER)).setCancelled(true);
	}

	@Test
	void golemIsCancelled() {
		var event = pumpkin(50, true);
		verify(event).setCancelled(true);
		verify(event.getPlayer()).sendMessage(WARNING);
	}

	@Test
	void leavesAloneWhatIsUnderTheCapOrNoBreeding() {
		// Only calls on the event mock itself are inspected: no setter such as setCancelled or
		// setHatching may run.
		for (Object event : List.of(feedPig(49, BEETROOT), feedPig(50, WHEAT), egg(49), spawn(49, SPAWNER),
				spawn(50, BREEDING), pumpkin(49, true), pumpkin(50, false)))
			assertTrue(mockingDetails(event).getInvocations().stream().noneMatch(i -> i.getMethod().getName().startsWith("set")));
	}

	@Test
	void reloadNeedsPermissionAndAppliesTheNewConfig() throws IOException {
		var player = mock(Player.class);
		tcreload(player);
		// A plain mock answers false to hasPermission, so this reload is refused.
		verify(player).sendMessage("\u00A7cNo permission.");
		String defaults = Files.readString(config);
		when(player.hasPermission("tc.reload")).thenReturn(true);
		try {
			Files.writeString(config, defaults.replace("50", "5").replace("Too", "Far too"));
			tcreload(player);
			verify(player).sendMessage("\u00A7aReloaded.");
			var event = feedPig(5, BEETROOT);
			// Five neighbours now reach the lowered cap of 5, and the 10-block search box is
			// unaffected by the edit.
			verify(event.getPlayer()).getNearbyEntities(10, 10, 10);
			verify(event.getPlayer()).sendMessage("\u00A7cFar too crowded!");
		} finally {
			// Restoring and reloading keeps the cap at 50 for tests run after this one.
			Files.writeString(config, defaults);
			tcreload(player);
		}
	}
}
