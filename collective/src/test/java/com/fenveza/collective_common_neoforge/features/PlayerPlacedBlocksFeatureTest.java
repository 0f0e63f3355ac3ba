/*
 * Exercises placed-block tracking on one overworld level. Blocks are tracked by block, by tag and
 * by predicate; placements go through onBlockPlaced, and onWorldTick runs after every level tick.
 * The test checks lookups, deferred breaks, the region text files of asLong positions that saving
 * writes, reloading after an unload, deletion of an emptied region's file, and skipping of bad
 * lines.
 */
package com.fenveza.collective_common_neoforge.features;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerPlacedBlocksFeatureTest {
	/**
	 * Three blocks are tracked in three different ways, and PLAIN is never tracked.
	 */
	private static final Block TRACKED = block("tracked");
	private static final Block TAGGED = block("tagged");
	private static final Block MATCHED = block("matched");
	private static final Block PLAIN = block("plain");

	@TempDir
	Path worldDir;
	ServerLevel level;
	Player player;

	private static Block block(String name) {
		return Registry.register(BuiltInRegistries.BLOCK, "test:" + name, new Block(BlockBehaviour.Properties.of()));
	}

	private void place(BlockPos pos, Block block, Player placer) {
		this.level.setBlock(pos, block.defaultBlockState(), 3);
		// Calls the handler directly instead of posting an event; a null placer means no player
		// placed the block.
		PlayerPlacedBlocksFeature.onBlockPlaced(this.level, pos, placer);
	}

	private void tickTo(long gameTime) {
		while (this.level.getGameTime() < gameTime) {
			// The feature's tick runs after each level tick, which is when the tests expect
			// deferred breaks and saves to happen.
			this.level.tick(() -> true);
			PlayerPlacedBlocksFeature.onWorldTick(this.level);
		}
	}

	private Path regionFile(String name) {
		// The dimension minecraft:overworld becomes the folder minecraft_overworld, and region
		// names look like r.0.0.
		return this.worldDir.resolve("data/collective/placed/minecraft_overworld/" + name + ".txt");
	}

	@Test
	void tracksPlacementsBreaksAndRegionFiles() throws Exception {
		TagKey<Block> tag = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("test", "tracked_tag"));
		// Binding TAGGED to the tag lets trackBlockTag cover it.
		BuiltInRegistries.BLOCK.bindTag(tag, List.of(TAGGED));
		PlayerPlacedBlocksFeature.trackBlock(TRACKED);
		PlayerPlacedBlocksFeature.trackBlockTag(tag);
		PlayerPlacedBlocksFeature.trackBlocksMatching(state -> state.is(MATCHED));
		this.level = new ServerLevel(new MinecraftServer(this.worldDir, new RegistryAccess()), Level.OVERWORLD);
		this.player = new Player(this.level);

		// All seven positions have x 1 to 7 and z 1, so they share region r.0.0.
		BlockPos tracked = new BlockPos(1, 64, 1), plain = new BlockPos(2, 64, 1), noPlayer = new BlockPos(3, 64, 1);
		BlockPos tagged = new BlockPos(4, 64, 1), matched = new BlockPos(5, 64, 1), broken = new BlockPos(6, 64, 1), replaced = new BlockPos(7, 64, 1);
		this.place(tracked, TRACKED, this.player);
		this.place(plain, PLAIN, this.player);
		// Placed with no player, so it is not recorded even though it is TRACKED.
		this.place(noPlayer, TRACKED, null);
		this.place(tagged, TAGGED, this.player);
		this.place(matched, MATCHED, this.player);
		this.place(broken, TRACKED, this.player);
		this.place(replaced, TRACKED, this.player);
		assertTrue(PlayerPlacedBlocksFeature.isPlacedByPlayer(this.level, tracked));
		assertFalse(PlayerPlacedBlocksFeature.isPlacedByPlayer(this.level, plain));
		assertFalse(PlayerPlacedBlocksFeature.isPlacedByPlayer(this.level, noPlayer));
		assertTrue(PlayerPlacedBlocksFeature.isPlacedByPlayer(this.level, tagged));
		assertTrue(PlayerPlacedBlocksFeature.isPlacedByPlayer(this.level, matched));

		// Breaks are applied on the next tick: a block replaced by a tracked state stays.
		PlayerPlacedBlocksFeature.onBlockBroken(this.level, broken);
		this.level.removeBlock(broken, false);
		PlayerPlacedBlocksFeature.onBlockBroken(this.level, replaced);
		// replaced now holds MATCHED, still a tracked state, so it survives the deferred break;
		// broken is now air and is dropped.
		this.level.setBlock(replaced, MATCHED.defaultBlockState(), 3);
		this.tickTo(600);
		Set<String> saved = Set.copyOf(Files.readAllLines(this.regionFile("r.0.0")));
		// The file holds one asLong value per line, and it is compared as a set so line order does
		// not matter.
		assertEquals(Set.of(tracked, tagged, matched, replaced).stream().map(pos -> String.valueOf(pos.asLong())).collect(java.util.stream.Collectors.toSet()), saved);

		// After an unload, a fresh lookup reads the region file back.
		PlayerPlacedBlocksFeature.onWorldUnload(this.level);
		// replaced is found again through the file, since onWorldUnload left nothing in memory for
		// the lookup.
		assertTrue(PlayerPlacedBlocksFeature.isPlacedByPlayer(this.level, replaced));
		assertFalse(PlayerPlacedBlocksFeature.isPlacedByPlayer(this.level, broken));

		// A region emptied by breaking deletes its file.
		BlockPos far = new BlockPos(1000, 64, 1);
		// x 1000 falls in region r.1.0, which has its own file.
		this.place(far, TRACKED, this.player);
		this.tickTo(1200);
		assertTrue(Files.isRegularFile(this.regionFile("r.1.0")));
		PlayerPlacedBlocksFeature.onBlockBroken(this.level, far);
		this.level.removeBlock(far, false);
		// After the break the region is empty, and by game time 1800 its file is gone.
		this.tickTo(1800);
		assertFalse(Files.exists(this.regionFile("r.1.0")));

		// Lines that are not numbers are skipped on load.
		BlockPos west = new BlockPos(-5, 64, 1);
		this.level.setBlock(west, TRACKED.defaultBlockState(), 3);
		// x -5 falls in r.-1.0; the text line is skipped, and the number with spaces around it is
		// still read.
		Files.writeString(this.regionFile("r.-1.0"), "not a number\n " + west.asLong() + " \n");
		assertTrue(PlayerPlacedBlocksFeature.isPlacedByPlayer(this.level, west));
	}
}
