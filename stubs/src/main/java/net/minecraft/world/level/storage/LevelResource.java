// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.world.level.storage;

public class LevelResource {
	public static final LevelResource ROOT = new LevelResource(".");

	private final String id;

	private LevelResource(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}
}
