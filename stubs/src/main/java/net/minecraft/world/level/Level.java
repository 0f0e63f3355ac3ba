// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/** A world: its block states by position (air where none is set), its game time and its dimension. */
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));

	private final ResourceKey<Level> dimension;
	private final RegistryAccess registryAccess;
	private final Map<Long, BlockState> blockStates = new HashMap<>();
	protected long gameTime;

	protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide) {
		this.dimension = dimension;
		this.registryAccess = registryAccess;
	}

	public ResourceKey<Level> dimension() {
		return this.dimension;
	}

	public RegistryAccess registryAccess() {
		return this.registryAccess;
	}

	@Override
	public long getGameTime() {
		return this.gameTime;
	}

	public BlockState getBlockState(BlockPos pos) {
		return this.blockStates.getOrDefault(pos.asLong(), Blocks.AIR.defaultBlockState());
	}

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = this.blockStates.put(pos.asLong(), state);
		return old != state;
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) {
		return this.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
	}
}
