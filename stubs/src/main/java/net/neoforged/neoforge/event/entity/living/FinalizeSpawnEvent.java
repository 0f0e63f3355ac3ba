// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted as a mob is about to spawn; a cancelled spawn does not happen. */
public class FinalizeSpawnEvent extends Event implements ICancellableEvent {
	private final Mob mob;
	private final ServerLevelAccessor level;
	private final MobSpawnType spawnType;
	private boolean spawnCancelled;

	public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) {
		this.mob = mob;
		this.level = level;
		this.spawnType = spawnType;
	}

	public Mob getEntity() {
		return this.mob;
	}

	public ServerLevelAccessor getLevel() {
		return this.level;
	}

	public MobSpawnType getSpawnType() {
		return this.spawnType;
	}

	public void setSpawnCancelled(boolean cancel) {
		this.spawnCancelled = cancel;
	}

	public boolean isSpawnCancelled() {
		return this.spawnCancelled;
	}
}
