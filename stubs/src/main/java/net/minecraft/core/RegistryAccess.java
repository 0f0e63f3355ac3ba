// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The registries of a world: its data-driven ones, and the built-in ones behind them. */
public class RegistryAccess {
	private final Map<ResourceLocation, Registry<?>> registries = new HashMap<>();

	public RegistryAccess(Registry<?>... registries) {
		for (Registry<?> registry : registries) {
			this.registries.put(registry.key().location(), registry);
		}
	}

	@SuppressWarnings("unchecked")
	public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
		Registry<?> registry = this.registries.get(key.location());
		if (registry == null) {
			registry = BuiltInRegistries.REGISTRY.get(key.location());
		}
		return Optional.ofNullable((Registry<E>) registry);
	}
}
