// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.core.registries;

import java.lang.invoke.MethodHandles;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/** The registries that the game fills at start; a world's data-driven ones come through its RegistryAccess. */
public class BuiltInRegistries {
	public static final Registry<Registry<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
	public static final Registry<Item> ITEM = registerRegistry(new Registry<>(Registries.ITEM));
	public static final Registry<Block> BLOCK = registerRegistry(new Registry<>(Registries.BLOCK));
	public static final Registry<EntityType<?>> ENTITY_TYPE = registerRegistry(new Registry<>(Registries.ENTITY_TYPE));
	public static final Registry<MobEffect> MOB_EFFECT = registerRegistry(new Registry<>(Registries.MOB_EFFECT));

	static {
		// The game's own entries go in as the game starts.
		try {
			for (Class<?> owner : new Class<?>[] {Blocks.class, Items.class, EntityType.class}) {
				MethodHandles.lookup().ensureInitialized(owner);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static <T> Registry<T> registerRegistry(Registry<T> registry) {
		return Registry.register(REGISTRY, registry.key().location(), registry);
	}
}
