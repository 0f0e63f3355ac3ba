package com.fenveza.collective_common_neoforge.config;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One mod's registered config: its entries and the file they are kept in.
 */
public class DuskConfigMod {
	/** Filled by DuskConfig.init. Concurrent, since mods can be constructed in parallel. */
	static final Map<String, DuskConfigMod> configMods = new ConcurrentHashMap<>();

	public final String modid;
	/** The modid, which the editor title capitalises. */
	public final String name;
	public final Path path;
	/** In declaration order of the fields. The editor relies on that order staying fixed. */
	public final List<DuskConfigEntry> entries;

	DuskConfigMod(String modid, Path path, List<DuskConfigEntry> entries) {
		this.modid = modid;
		this.name = modid;
		this.path = path;
		this.entries = List.copyOf(entries);
	}

	/** The entries the editor lists: all of them. */
	public List<DuskConfigEntry> getActiveEntries() {
		return this.entries;
	}

	/** The registered config of the mod, as the editor lists it, or null when the mod has none. */
	public static DuskConfigMod getConfigMod(String modid) {
		return configMods.get(modid);
	}
}
