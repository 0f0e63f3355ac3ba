// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.neoforgespi.language;

import java.util.Optional;

public interface IModInfo {
	String getModId();

	String getDisplayName();

	Optional<String> getLogoFile();

	IModFileInfo getOwningFile();
}
