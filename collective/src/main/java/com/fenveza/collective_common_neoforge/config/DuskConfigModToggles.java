package com.fenveza.collective_common_neoforge.config;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which mods offer the config editor.
 */
public class DuskConfigModToggles {
	/** Filled by DuskConfig.init. */
	static final Set<String> configScreenMods = ConcurrentHashMap.newKeySet();

	/** True for mods registered through DuskConfig.init. */
	public static boolean hasConfigScreen(String modid) {
		return configScreenMods.contains(modid);
	}
}
