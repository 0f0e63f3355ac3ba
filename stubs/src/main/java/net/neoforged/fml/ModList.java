// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.neoforged.neoforgespi.language.IModInfo;

/** The loaded mods, in load order. */
public class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Map<String, ModContainer> containers = new LinkedHashMap<>();

	public static ModList get() {
		return INSTANCE;
	}

	/** What the loader does for each mod it finds (stand-in only). */
	public void addMod(ModContainer container) {
		this.containers.put(container.getModId(), container);
	}

	public List<IModInfo> getMods() {
		List<IModInfo> mods = new ArrayList<>();
		for (ModContainer container : this.containers.values()) {
			mods.add(container.getModInfo());
		}
		return mods;
	}

	public Optional<? extends ModContainer> getModContainerById(String modId) {
		return Optional.ofNullable(this.containers.get(modId));
	}
}
