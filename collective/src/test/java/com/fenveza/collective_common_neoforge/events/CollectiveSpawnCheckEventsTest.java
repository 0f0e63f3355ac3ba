/*
 * Calls the CollectiveSpawnCheckEvents hooks directly against a bare overworld level. Before any
 * listener is registered each hook allows the spawn. After a listener that refuses pillagers is
 * added, the patrol hook and the direct check on a pillager refuse, the siege zombie hook still
 * allows, and a null mob passes.
 */
package com.fenveza.collective_common_neoforge.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenveza.collective_common_neoforge.globalcallbacks.CollectiveSpawnCallback;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CollectiveSpawnCheckEventsTest {
	@Test
	void listenersDecideEverySpawnHook(@TempDir Path worldDir) {
		// A server on the temp folder gives the hooks a ServerLevel to build mobs in.
		ServerLevel level = new ServerLevel(new MinecraftServer(worldDir, new RegistryAccess()), Level.OVERWORLD);
		BlockPos pos = new BlockPos(3, 70, -8);

		// With no listener every hook allows.
		assertTrue(CollectiveSpawnCheckEvents.onPatrolMemberSpawn(level, pos));
		assertTrue(CollectiveSpawnCheckEvents.onSiegeZombieSpawn(level, Vec3.atBottomCenterOf(pos)));
		assertTrue(CollectiveSpawnCheckEvents.onNetherPortalSpawn(level, pos));

		// The listener stays registered on the static event for the rest of the run, so it also
		// applies to later tests that use that event.
		CollectiveSpawnCallback.ON_MOB_CHECK_SPAWN.register((mob, serverLevel, spawnerPos, spawnReason) -> mob.getType() != EntityType.PILLAGER);
		assertFalse(CollectiveSpawnCheckEvents.onPatrolMemberSpawn(level, pos));
		assertTrue(CollectiveSpawnCheckEvents.onSiegeZombieSpawn(level, Vec3.atBottomCenterOf(pos)));
		// A pillager from a spawner is refused by the same listener through the direct check.
		assertFalse(CollectiveSpawnCheckEvents.onMobCheckSpawn(EntityType.PILLAGER.create(level), level, pos, MobSpawnType.SPAWNER));
		// No mob leaves the listeners nothing to refuse.
		assertTrue(CollectiveSpawnCheckEvents.onMobCheckSpawn(null, level, pos, MobSpawnType.NATURAL));
	}
}
