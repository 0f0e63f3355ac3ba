// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.core;

/** A block position; asLong packs it as the game does: 26 bits of x, 26 of z, 12 of y. */
public class BlockPos extends Vec3i {
	public static final BlockPos ZERO = new BlockPos(0, 0, 0);

	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public static long asLong(int x, int y, int z) {
		return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (long) y & 0xFFFL;
	}

	public long asLong() {
		return asLong(this.getX(), this.getY(), this.getZ());
	}

	public static BlockPos of(long packed) {
		return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
	}

}
