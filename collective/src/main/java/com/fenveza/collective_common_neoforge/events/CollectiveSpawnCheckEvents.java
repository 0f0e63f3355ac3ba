package com.fenveza.collective_common_neoforge.events;

import com.fenveza.collective_common_neoforge.globalcallbacks.CollectiveSpawnCallback;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;

public class CollectiveSpawnCheckEvents {

    /**
     * Used for event triggers when the game asks whether a mob should be allowed to spawn.
     * This event is always called on the server side.
     * Use this to prevent mobs from spawning, or otherwise modify the world when spawning.
     */
    public static boolean onMobCheckSpawn(Mob mob, ServerLevel serverLevel, BlockPos spawnerPos, MobSpawnType spawnReason) {
        // Returns true if the spawn is allowed, false to prevent it.
        if (mob == null) {
            // With no mob there is nothing for callbacks to inspect, so the spawn is allowed.
            return true;
        }
        return CollectiveSpawnCallback.ON_MOB_CHECK_SPAWN.invoker().onMobCheckSpawn(mob, serverLevel, spawnerPos, spawnReason);
    }

    public static boolean onPatrolMemberSpawn(ServerLevel serverLevel, BlockPos spawnPos) {
        // Called before a patrolling mob spawns.
        return onUnspawnedMobCheckSpawn(EntityType.PILLAGER, serverLevel, new Vec3(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ()), MobSpawnType.PATROL);
    }

    public static boolean onSiegeZombieSpawn(ServerLevel serverLevel, Vec3 spawnPos) {
        // Called before a siege mob spawns.
        return onUnspawnedMobCheckSpawn(EntityType.ZOMBIE, serverLevel, spawnPos, MobSpawnType.EVENT);
    }

    public static boolean onNetherPortalSpawn(ServerLevel serverLevel, BlockPos spawnPos) {
        // Called before a mob spawns from a Nether portal.
        return onUnspawnedMobCheckSpawn(EntityType.ZOMBIFIED_PIGLIN, serverLevel, Vec3.atBottomCenterOf(spawnPos), MobSpawnType.STRUCTURE);
    }

    private static boolean onUnspawnedMobCheckSpawn(EntityType<? extends Mob> entityType, ServerLevel serverLevel, Vec3 spawnPos, MobSpawnType spawnReason) {
        // This mob only gives the callbacks something to inspect and is not added to the level
        // here.
        Mob mob = entityType.create(serverLevel);
        if (mob == null) {
            // If the mob cannot be created, the spawn is allowed.
            return true;
        }

        mob.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
        // None of these spawns has a spawner, so spawnerPos is null.
        return onMobCheckSpawn(mob, serverLevel, null, spawnReason);
    }
}
