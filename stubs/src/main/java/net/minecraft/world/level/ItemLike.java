// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
	Item asItem();
}
