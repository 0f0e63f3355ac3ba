// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

/** A world being played: its save folder, its registries and its levels. */
public class MinecraftServer {
	private final Path worldFolder;
	private final RegistryAccess registryAccess;
	private final List<ServerLevel> levels = new ArrayList<>();

	public MinecraftServer(Path worldFolder, RegistryAccess registryAccess) {
		this.worldFolder = worldFolder;
		this.registryAccess = registryAccess;
	}

	public Path getWorldPath(LevelResource resource) {
		return this.worldFolder.resolve(resource.getId()).normalize();
	}

	public RegistryAccess registryAccess() {
		return this.registryAccess;
	}

	public Iterable<ServerLevel> getAllLevels() {
		return this.levels;
	}

	public void addLevel(ServerLevel level) {
		this.levels.add(level);
	}

	/** Ticks every level, with NeoForge's level tick events around each, as the game's loop does. */
	public void tickChildren(BooleanSupplier hasTimeLeft) {
		for (ServerLevel level : this.levels) {
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Pre(hasTimeLeft, level));
			level.tick(hasTimeLeft);
			NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(hasTimeLeft, level));
		}
	}
}
