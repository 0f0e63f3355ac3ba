// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** Values by id, and the tags that group them; the game, or the host, fills it. */
public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new HashMap<>();
	private final Map<TagKey<T>, List<T>> tags = new HashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation location, T value) {
		registry.byLocation.put(location, value);
		registry.byValue.put(value, location);
		return value;
	}

	public static <V, T extends V> T register(Registry<V> registry, String id, T value) {
		return register(registry, ResourceLocation.parse(id), value);
	}

	public ResourceKey<? extends Registry<T>> key() {
		return this.key;
	}

	public T get(ResourceLocation location) {
		return this.byLocation.get(location);
	}

	public ResourceLocation getKey(T value) {
		return this.byValue.get(value);
	}

	public boolean containsKey(ResourceLocation location) {
		return this.byLocation.containsKey(location);
	}

	public Set<ResourceLocation> keySet() {
		return this.byLocation.keySet();
	}

	public Holder<T> wrapAsHolder(T value) {
		return Holder.direct(value);
	}

	public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
		List<Holder<T>> holders = new ArrayList<>();
		for (T value : this.tags.getOrDefault(tag, List.of())) {
			holders.add(Holder.direct(value));
		}
		return holders;
	}

	/** Puts the values in the tag, as the game does when it loads the tag files (stand-in only). */
	public void bindTag(TagKey<T> tag, Collection<? extends T> values) {
		this.tags.computeIfAbsent(tag, key -> new ArrayList<>()).addAll(values);
	}

	public boolean isInTag(TagKey<T> tag, T value) {
		return this.tags.getOrDefault(tag, List.of()).contains(value);
	}
}
