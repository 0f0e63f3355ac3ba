// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	GAMEDIR(""), CONFIGDIR("config");

	private final String relative;
	private Path absolutePath;

	FMLPaths(String relative) {
		this.relative = relative;
	}

	/** Sets every path under the game folder, as the loader does at start. */
	public static void loadAbsolutePaths(Path rootPath) {
		for (FMLPaths path : values()) {
			path.absolutePath = rootPath.resolve(path.relative).toAbsolutePath().normalize();
		}
	}

	public Path get() {
		return this.absolutePath;
	}
}
