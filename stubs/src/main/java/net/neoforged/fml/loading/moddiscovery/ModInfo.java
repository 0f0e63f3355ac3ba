// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.fml.loading.moddiscovery;

import java.nio.file.Path;
import java.util.Optional;

import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

/** A mod as its mods.toml describes it; its files lie under root. */
public class ModInfo implements IModInfo {
	private final String modId;
	private final String displayName;
	private final String logoFile;
	private final Path root;

	public ModInfo(String modId, String displayName, String logoFile, Path root) {
		this.modId = modId;
		this.displayName = displayName;
		this.logoFile = logoFile;
		this.root = root;
	}

	@Override
	public String getModId() {
		return this.modId;
	}

	@Override
	public String getDisplayName() {
		return this.displayName;
	}

	@Override
	public Optional<String> getLogoFile() {
		return Optional.ofNullable(this.logoFile);
	}

	@Override
	public IModFileInfo getOwningFile() {
		return () -> pathName -> this.root.resolve(String.join("/", pathName));
	}
}
