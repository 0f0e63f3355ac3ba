package com.fenveza.collective_common_neoforge.config.screen;

import com.fenveza.collective_common_neoforge.services.Services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/**
 * The ids, names and icons that the registry editor lists. A registry is named by its id, such
 * as "item" or "minecraft:biome"; "mod" lists the loaded mods.
 */
public class DuskConfigRegistryIds {
	/** The registries of a world while it is being created, set by the game then. Null otherwise. */
	public static RegistryAccess worldCreationRegistries = null;

	/** The ids of each data-driven registry, kept from when a world last had them. */
	private static final HashMap<String, List<String>> cachedIds = new HashMap<>();

	public static List<String> getIds(String registry) {
		if (registry.equals("mod")) {
			List<String> modIds = new ArrayList<>(Services.MODLOADER.getModIds());
			modIds.sort(null);
			return modIds;
		}

		Registry<?> found = getRegistry(registry);
		if (found == null) {
			// Without a world, the ids kept from the last one, if any.
			return new ArrayList<>(cachedIds.getOrDefault(registry, List.of()));
		}

		List<String> ids = new ArrayList<>();
		for (ResourceLocation id : found.keySet()) {
			ids.add(id.toString());
		}
		ids.sort(null);

		if (needsWorld(registry)) {
			cachedIds.put(registry, ids);
		}
		return new ArrayList<>(ids);
	}

	/** The ids in the tag that the filter names. Tags are known only in a loaded world. */
	@SuppressWarnings("unchecked")
	public static List<String> getSuggestedIds(String registry, String filter) {
		List<String> ids = new ArrayList<>();
		ResourceLocation tag = ResourceLocation.tryParse(filter);
		Registry<Object> found = (Registry<Object>) getRegistry(registry);
		if (Minecraft.getInstance().level == null || filter.isEmpty() || tag == null || found == null) {
			return ids;
		}

		for (Holder<Object> holder : found.getTagOrEmpty(TagKey.create(found.key(), tag))) {
			ids.add(found.getKey(holder.value()).toString());
		}
		ids.sort(null);
		return ids;
	}

	/** The loaded world's registry, else the one of the world being created, else the built-in one. */
	private static Registry<?> getRegistry(String registry) {
		ResourceLocation location = ResourceLocation.tryParse(registry);
		if (location == null) {
			return null;
		}

		RegistryAccess registryAccess = worldCreationRegistries;
		if (Minecraft.getInstance().level != null) {
			registryAccess = Minecraft.getInstance().level.registryAccess();
		}

		if (registryAccess == null) {
			return BuiltInRegistries.REGISTRY.get(location);
		}
		return registryAccess.registry(ResourceKey.createRegistryKey(location)).orElse(null);
	}

	public static Component getFilterLabel(String filter) {
		return Component.literal("#" + filter);
	}

	public static Component getAllLabel(String registry) {
		return Component.translatable("collective.collective.gui.all");
	}

	public static Component getAmountLabel(String registry, int count) {
		return Component.translatable("collective.collective.gui.selected", count);
	}

	/** The id's name where its kind has one, else "". */
	public static String getName(String registry, String id) {
		if (registry.equals("mod")) {
			return Services.MODLOADER.getModName(id);
		}

		ResourceLocation location = ResourceLocation.tryParse(id);
		if (location == null) {
			return "";
		}

		Object value = getValue(registry, location);
		if (value instanceof Item item) {
			return item.getDescription().getString();
		}
		if (value instanceof Block block) {
			return block.getName().getString();
		}
		if (value instanceof EntityType<?> entityType) {
			return entityType.getDescription().getString();
		}
		if (value instanceof MobEffect mobEffect) {
			return mobEffect.getDisplayName().getString();
		}
		return "";
	}

	/** The item's stack for items and blocks, ItemStack.EMPTY for anything else. Never null. */
	public static ItemStack getIcon(String registry, String id) {
		ResourceLocation location = ResourceLocation.tryParse(id);
		// Items and blocks are both ItemLike: a block gives the stack of its item.
		if (location != null && getValue(registry, location) instanceof ItemLike itemLike) {
			return new ItemStack(itemLike);
		}
		return ItemStack.EMPTY;
	}

	/** The effect's sprite for mob effects, null for anything else. */
	public static TextureAtlasSprite getEffectSprite(String registry, String id) {
		ResourceLocation location = ResourceLocation.tryParse(id);
		if (location != null && getValue(registry, location) instanceof MobEffect mobEffect) {
			return Minecraft.getInstance().getMobEffectTextures().get(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(mobEffect));
		}
		return null;
	}

	private static Object getValue(String registry, ResourceLocation id) {
		if (!isBuiltInRegistry(registry)) {
			return null;
		}
		return BuiltInRegistries.REGISTRY.get(ResourceLocation.tryParse(registry)).get(id);
	}

	/** A data-driven registry, whose ids are known only with a world. */
	public static boolean needsWorld(String registry) {
		return !registry.equals("mod") && !isBuiltInRegistry(registry);
	}

	public static boolean isBuiltInRegistry(String registry) {
		ResourceLocation location = ResourceLocation.tryParse(registry);
		return location != null && BuiltInRegistries.REGISTRY.containsKey(location);
	}
}
