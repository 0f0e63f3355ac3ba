// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.neoforgespi.locating;

import java.nio.file.Path;

public interface IModFile {
	Path findResource(String... pathName);
}
