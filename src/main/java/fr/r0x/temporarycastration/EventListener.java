/*
 * Blocks ways of adding animals once too many entities are near: feeding breeding food, hatching
 * thrown eggs, some creature spawns, and finishing an iron golem. Each handler first counts the
 * entities in a cube of the configured radius and returns at once when the count is below the cap.
 * The radius, cap and warning text are read only in the constructor, so a listener keeps the
 * values from the moment it was built. Main builds a new listener on reload to apply changed
 * settings.
 */
package fr.r0x.temporarycastration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class EventListener implements Listener{
	
	/**
	 * Half-width of the box passed to getNearbyEntities, taken from the "Radius" setting.
	 */
	private int radius;
	private String warning;
	/**
	 * Entity count at or above which the handlers intervene, taken from "MaxEntities".
	 */
	private int cap;

	/**
	 * Maps each entity type to the held item types that onFeed treats as breeding food; a fresh
	 * map is built on every call.
	 */
	private static HashMap<EntityType,List<Material>> breeds(){
		
		HashMap<EntityType,List<Material>> breeds = new HashMap<EntityType,List<Material>>();
		
		breeds.put(EntityType.PIG, Arrays.asList(Material.CARROT, Material.POTATO, Material.BEETROOT));
		breeds.put(EntityType.COW, Arrays.asList(Material.WHEAT));
		breeds.put(EntityType.MUSHROOM_COW, Arrays.asList(Material.WHEAT));
		breeds.put(EntityType.DONKEY, Arrays.asList(Material.GOLDEN_APPLE, Material.GOLDEN_CARROT));
		breeds.put(EntityType.PARROT, Arrays.asList(Material.COOKIE));
		breeds.put(EntityType.PANDA, Arrays.asList(Material.BAMBOO));
		breeds.put(EntityType.FOX, Arrays.asList(Material.SWEET_BERRIES));
		breeds.put(EntityType.BEE, Arrays.asList(Material.DANDELION, Material.POPPY, Material.BLUE_ORCHID, 
				Material.ALLIUM, Material.AZURE_BLUET, Material.RED_TULIP, Material.ORANGE_TULIP, Material.WHITE_TULIP,
				Material.PINK_TULIP, Material.OXEYE_DAISY, Material.CORNFLOWER, Material.LILY_OF_THE_VALLEY, 
				Material.WITHER_ROSE, Material.SUNFLOWER, Material.LILAC, Material.ROSE_BUSH, Material.PEONY));
		breeds.put(EntityType.OCELOT, Arrays.asList(Material.PUFFERFISH, Material.SALMON, Material.COD, Material.TROPICAL_FISH));
		breeds.put(EntityType.TURTLE, Arrays.asList(Material.SEAGRASS));
		breeds.put(EntityType.LLAMA, Arrays.asList(Material.HAY_BLOCK));
		breeds.put(EntityType.SHEEP, Arrays.asList(Material.WHEAT));
		breeds.put(EntityType.CAT, Arrays.asList(Material.COD, Material.SALMON));
		breeds.put(EntityType.CHICKEN, Arrays.asList(Material.WHEAT_SEEDS, Material.PUMPKIN_SEEDS, Material.MELON_SEEDS, Material.BEETROOT_SEEDS));
		breeds.put(EntityType.HORSE, Arrays.asList(Material.GOLDEN_APPLE, Material.GOLDEN_CARROT));
		breeds.put(EntityType.WOLF, Arrays.asList(Material.CHICKEN,Material.COOKED_CHICKEN, Material.BEEF, Material.COOKED_BEEF,
				Material.RABBIT, Material.COOKED_RABBIT, Material.MUTTON, Material.COOKED_MUTTON, Material.PORKCHOP,
				Material.COOKED_PORKCHOP, Material.ROTTEN_FLESH));
		breeds.put(EntityType.RABBIT, Arrays.asList(Material.CARROT, Material.DANDELION, Material.GOLDEN_CARROT));
		breeds.put(EntityType.STRIDER, Arrays.asList(Material.CRIMSON_FUNGUS, Material.WARPED_FUNGUS));
		breeds.put(EntityType.MULE, Arrays.asList(Material.GOLDEN_APPLE, Material.GOLDEN_CARROT));
		return breeds;
	}
	
	/**
	 * Needs Main.getInstance() to be set already, because the shared config is read through it.
	 */
	public EventListener() {
		FileConfiguration config = Main.getInstance().config;
		this.radius = config.getInt("Radius");
		this.cap = config.getInt("MaxEntities");
		// Turns '&' color codes in the configured text into chat colors once, so the handlers can
		// send the message as it is.
		this.warning = ChatColor.translateAlternateColorCodes('&', config.getString("WarningMessage"));
	}
	
	@EventHandler
	public void onFeed(PlayerInteractEntityEvent event) {
		
		// With Radius 8 and MaxEntities 30, 29 entities within 8 blocks on each axis lets the feed
		// go through, while 30 or more goes on to the food check.
		if(event.getPlayer().getNearbyEntities(this.radius,this.radius,this.radius).size() < this.cap)
			return;
		
		EntityType entity = event.getRightClicked().getType();
		Material item = event.getPlayer().getItemInHand().getType();
		
		// Cancels only when the clicked type has an entry and the held item is in its list: a cow
		// fed wheat is blocked, but a cow given a carrot is not.
		if(breeds().containsKey(entity) && breeds().get(entity).contains(item)) {
			event.setCancelled(true);
			event.getPlayer().sendMessage(this.warning);
		}	
		
	}

	@EventHandler
	public void onPlayerUseEgg(PlayerEggThrowEvent event) {
		
		if(event.getPlayer().getNearbyEntities(this.radius,this.radius,this.radius).size() < this.cap)
			return;
		
		// The throw itself is not cancelled; only the hatch is turned off, and one egg is handed
		// back so the player loses nothing.
		event.getPlayer().sendMessage(this.warning);
		event.setHatching(false);
		event.getPlayer().getInventory().addItem(new ItemStack(Material.EGG));
			
	}
	
	@EventHandler
	public void onEntityBorn(CreatureSpawnEvent event) {
		
		// Counts around the creature being spawned, because a spawn may involve no player.
		if(event.getEntity().getNearbyEntities(this.radius,this.radius,this.radius).size() < this.cap)
			return;
		
		// Only these six reasons are cancelled; any other reason, such as BREEDING, lets the spawn
		// proceed.
		if(event.getSpawnReason() == SpawnReason.DISPENSE_EGG || event.getSpawnReason() == SpawnReason.EGG || 
			event.getSpawnReason() == SpawnReason.SPAWNER || event.getSpawnReason() == SpawnReason.SPAWNER_EGG
			|| event.getSpawnReason() == SpawnReason.NATURAL || event.getSpawnReason() == SpawnReason.BUILD_IRONGOLEM) {
			event.setCancelled(true);
		}else {
			return;
		}
		
	}
	
	@EventHandler
	public void onPlayerBuildEntity(BlockPlaceEvent event) {
		
		if(event.getPlayer().getNearbyEntities(this.radius,this.radius,this.radius).size() < this.cap)
			return;
		
		// Only these two head blocks are checked, so placing any other block never triggers the
		// body check.
		if(event.getBlockPlaced().getType() != Material.CARVED_PUMPKIN && event.getBlockPlaced().getType() != Material.JACK_O_LANTERN)
			return;
		
		// The block under the head is where the centre of a golem's body would be.
		Block block = event.getBlockPlaced().getRelative(BlockFace.DOWN);
		
		if(!isGolem(block)) return;
		
		event.getPlayer().sendMessage(this.warning);
		// Cancelling stops the head from being placed, so no golem forms; updateInventory then
		// resyncs the client so the head shows back in hand.
		event.setCancelled(true);
		event.getPlayer().updateInventory();
		
	}

	// Checks for an iron golem body: iron below, plus arms along east-west or north-south
	private boolean isGolem(Block block) {
		if(block.getType() != Material.IRON_BLOCK ) return false;
		// Needs iron under the centre and a pair of arms on one axis: iron east and west returns
		// true even if north and south are not iron.
		if(block.getRelative(BlockFace.DOWN).getType().equals(Material.IRON_BLOCK) 
			&& ((block.getRelative(BlockFace.EAST).getType().equals(Material.IRON_BLOCK) 
			&& block.getRelative(BlockFace.WEST).getType().equals(Material.IRON_BLOCK))||
			(block.getRelative(BlockFace.NORTH).getType().equals(Material.IRON_BLOCK) 
			&& block.getRelative(BlockFace.SOUTH).getType().equals(Material.IRON_BLOCK)))) {
			return true;
		}else {
			return false;
		}
	}

}
