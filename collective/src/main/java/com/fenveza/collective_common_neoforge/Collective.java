package com.fenveza.collective_common_neoforge;

import com.fenveza.collective_common_neoforge.events.CollectiveSpawnCheckEvents;
import com.fenveza.collective_common_neoforge.features.PlayerPlacedBlocksFeature;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/**
 * The loader builds this class at start. It connects the features to the game's events. The
 * patrol, siege and portal spawn hooks are called from the game's spawners instead.
 */
@Mod("collective")
public class Collective {
	public Collective() {
		NeoForge.EVENT_BUS.addListener(LevelTickEvent.Post.class, event -> {
			if (event.getLevel() instanceof ServerLevel serverLevel) {
				PlayerPlacedBlocksFeature.onWorldTick(serverLevel);
			}
		});
		NeoForge.EVENT_BUS.addListener(BlockEvent.EntityPlaceEvent.class, event -> {
			if (event.getLevel() instanceof Level level) {
				// A block placed by anything but a player is passed on without one, and not tracked.
				PlayerPlacedBlocksFeature.onBlockPlaced(level, event.getPos(), event.getEntity() instanceof Player player ? player : null);
			}
		});
		NeoForge.EVENT_BUS.addListener(BlockEvent.BreakEvent.class, event -> {
			if (event.getLevel() instanceof Level level) {
				PlayerPlacedBlocksFeature.onBlockBroken(level, event.getPos());
			}
		});
		NeoForge.EVENT_BUS.addListener(LevelEvent.Unload.class, event -> {
			if (event.getLevel() instanceof Level level) {
				PlayerPlacedBlocksFeature.onWorldUnload(level);
			}
		});
		NeoForge.EVENT_BUS.addListener(FinalizeSpawnEvent.class, event -> {
			// The event names no spawner position, so none is passed on.
			if (!CollectiveSpawnCheckEvents.onMobCheckSpawn(event.getEntity(), event.getLevel().getLevel(), null, event.getSpawnType())) {
				event.setSpawnCancelled(true);
			}
		});
	}
}
