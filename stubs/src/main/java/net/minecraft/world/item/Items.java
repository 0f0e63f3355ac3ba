// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/** The game's own items; the host registers the others it needs. */
public class Items {
	public static final Item AIR = Registry.register(BuiltInRegistries.ITEM, "minecraft:air", new Item(new Item.Properties()));
}
