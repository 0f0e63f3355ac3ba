// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;

	/** A dimension of the server's world; the server ticks it from now on. */
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, server.registryAccess(), false);
		this.server = server;
		server.addLevel(this);
	}

	public MinecraftServer getServer() {
		return this.server;
	}

	@Override
	public ServerLevel getLevel() {
		return this;
	}

	/** One tick of the level: the game time moves on by one. */
	public void tick(BooleanSupplier hasTimeLeft) {
		this.gameTime++;
	}
}
