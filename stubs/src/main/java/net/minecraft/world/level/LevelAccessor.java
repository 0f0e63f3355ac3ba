// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.world.level;

public interface LevelAccessor {
	long getGameTime();
}
