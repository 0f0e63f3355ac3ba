// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.neoforgespi.language.IModInfo;

/** A loaded mod: its info, its own event bus, and the extensions it offers the loader. */
public class ModContainer {
	private final IModInfo modInfo;
	private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

	public ModContainer(IModInfo modInfo) {
		this.modInfo = modInfo;
	}

	public String getModId() {
		return this.modInfo.getModId();
	}

	public IModInfo getModInfo() {
		return this.modInfo;
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		this.extensionPoints.put(point, extension);
	}

	public <T> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(this.extensionPoints.get(point)));
	}
}
