/*
 * Runs the mod end to end. The loader constructs it, and then events posted on the NeoForge bus
 * are expected to reach its placed-block tracking and its spawn callback. The placed-block part
 * checks both the lookup and the region file written under the world's data folder. The spawn part
 * checks that a listener's refusal turns into a cancelled FinalizeSpawnEvent.
 */
package com.fenveza.collective_common_neoforge;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenveza.collective_common_neoforge.features.PlayerPlacedBlocksFeature;
import com.fenveza.collective_common_neoforge.globalcallbacks.CollectiveSpawnCallback;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.fml.ModList;
import net.neoforged.fml.javafmlmod.FMLModContainer;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CollectiveTest {
	@Test
	void theLoaderStartsTheModAndItsHooksHearTheGame(@TempDir Path gameDir) throws Exception {
		// The container is added to ModList before constructMod, the same order the loader uses.
		FMLModContainer container = new FMLModContainer(new ModInfo("collective", "Collective", null, gameDir), Collective.class);
		ModList.get().addMod(container);
		container.constructMod();

		Block block = Registry.register(BuiltInRegistries.BLOCK, "test:placed", new Block(BlockBehaviour.Properties.of()));
		// Only tracked blocks are recorded, so the block is tracked before its place event is
		// posted.
		PlayerPlacedBlocksFeature.trackBlock(block);
		MinecraftServer server = new MinecraftServer(gameDir.resolve("world"), new RegistryAccess());
		ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
		BlockPos pos = new BlockPos(8, 70, 8);
		level.setBlock(pos, block.defaultBlockState(), 3);
		NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, block.defaultBlockState(), new Player(level)));
		// Ticks the whole server until game time 600, by which point the next asserts expect the
		// region to be saved.
		while (level.getGameTime() < 600) {
			server.tickChildren(() -> true);
		}
		assertTrue(PlayerPlacedBlocksFeature.isPlacedByPlayer(level, pos));
		// Position x 8, z 8 lies in region r.0.0, and the dimension id minecraft:overworld shows
		// up in the folder name with '_' in place of ':'.
		assertTrue(gameDir.resolve("world/data/collective/placed/minecraft_overworld/r.0.0.txt").toFile().isFile());

		// The listener refuses only zombies, so the zombie spawn is cancelled and the pillager
		// spawn is not.
		CollectiveSpawnCallback.ON_MOB_CHECK_SPAWN.register((mob, serverLevel, spawnerPos, spawnReason) -> mob.getType() != EntityType.ZOMBIE);
		assertTrue(NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(EntityType.ZOMBIE.create(level), level, MobSpawnType.NATURAL)).isSpawnCancelled());
		assertFalse(NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(EntityType.PILLAGER.create(level), level, MobSpawnType.NATURAL)).isSpawnCancelled());
	}
}
