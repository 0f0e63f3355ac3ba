package com.fenveza.collective_common_neoforge.services;

import java.nio.file.Path;
import java.util.List;

public interface IModLoaderHelper {
	/** The ids of the loaded mods. */
	List<String> getModIds();

	/** The display name of a loaded mod, or "" when it is not loaded. */
	String getModName(String modid);

	/** The bytes of the mod's logo file, or null when it has none. */
	byte[] getModIcon(String modid);

	/** The loader's config folder. */
	Path getConfigDir();

	/** Offers the mod's config editor through the loader's config screen extension point. */
	void registerConfigScreen(String modid);
}
