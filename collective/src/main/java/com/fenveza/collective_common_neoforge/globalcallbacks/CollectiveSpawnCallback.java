/*
 * Asked before a mob spawns; any listener can refuse the spawn.
 */
package com.fenveza.collective_common_neoforge.globalcallbacks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

public interface CollectiveSpawnCallback {

	// The invoker stops at the first listener that returns false; with no listener it allows the
	// spawn.
	Event<CollectiveSpawnCallback> ON_MOB_CHECK_SPAWN = new Event<>(listeners -> (mob, serverLevel, spawnerPos, spawnReason) -> {
		for (CollectiveSpawnCallback listener : listeners) {
			if (!listener.onMobCheckSpawn(mob, serverLevel, spawnerPos, spawnReason)) {
				return false;
			}
		}

		return true;
	});

	// Returns true to allow the spawn, false to prevent it. spawnerPos is null without a spawner.
	boolean onMobCheckSpawn(Mob mob, ServerLevel serverLevel, BlockPos spawnerPos, MobSpawnType spawnReason);
}
