// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.neoforge.event.tick;

import java.util.function.BooleanSupplier;

import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

/** Posted around each tick of a level. */
public abstract class LevelTickEvent extends Event {
	private final Level level;

	protected LevelTickEvent(BooleanSupplier haveTime, Level level) {
		this.level = level;
	}

	public Level getLevel() {
		return this.level;
	}

	public static class Pre extends LevelTickEvent {
		public Pre(BooleanSupplier haveTime, Level level) {
			super(haveTime, level);
		}
	}

	public static class Post extends LevelTickEvent {
		public Post(BooleanSupplier haveTime, Level level) {
			super(haveTime, level);
		}
	}
}
