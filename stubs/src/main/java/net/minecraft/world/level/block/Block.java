// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.world.level.block;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
	private final BlockState defaultBlockState = new BlockState(this);

	public Block(BlockBehaviour.Properties properties) {
		super(properties);
	}

	public BlockState defaultBlockState() {
		return this.defaultBlockState;
	}

	public String getDescriptionId() {
		return Util.makeDescriptionId("block", BuiltInRegistries.BLOCK.getKey(this));
	}

	public MutableComponent getName() {
		return Component.translatable(this.getDescriptionId());
	}

	/** The item of the same id, or air where the block has none. */
	@Override
	public Item asItem() {
		Item item = BuiltInRegistries.ITEM.get(BuiltInRegistries.BLOCK.getKey(this));
		return item == null ? Items.AIR : item;
	}
}
