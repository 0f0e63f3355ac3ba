// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The game's own blocks; the host registers the others it needs. */
public class Blocks {
	public static final Block AIR = Registry.register(BuiltInRegistries.BLOCK, "minecraft:air", new Block(BlockBehaviour.Properties.of()));
}
