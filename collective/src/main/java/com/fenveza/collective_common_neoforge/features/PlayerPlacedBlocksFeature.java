package com.fenveza.collective_common_neoforge.features;

import com.fenveza.collective_common_neoforge.data.Constants;
import com.fenveza.collective_common_neoforge.functions.WorldFunctions;
import com.fenveza.collective_common_neoforge.objects.PlayerPlacedRegion;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class PlayerPlacedBlocksFeature {

    private static final int saveIntervalTicks = 600;
    /**
     * Six thousand ticks: a region untouched for ten save intervals may be unloaded.
     */
    private static final int unusedRegionTicks = saveIntervalTicks*10;

    private static final Set<Block> trackedBlocks = new HashSet<>();
    private static final List<TagKey<Block>> trackedBlockTags = new ArrayList<>();
    private static final List<Predicate<BlockState>> trackedBlockPredicates = new ArrayList<>();

    /**
     * Keyed weakly by level, so an entry is not what keeps a level object alive.
     */
    private static final WeakHashMap<Level, Map<String, PlayerPlacedRegion>> loadedRegions = new WeakHashMap<>();
    private static final WeakHashMap<Level, Set<Long>> brokenBlockPositions = new WeakHashMap<>();

    /**
     * Starts tracking the given block.
     */
    public static void trackBlock(Block block) {
        trackedBlocks.add(block);
    }

    /**
     * Starts tracking the given blocks.
     */
    public static void trackBlocks(Collection<Block> blocks) {
        trackedBlocks.addAll(blocks);

    }

    /**
     * Starts tracking all blocks in the given tag.
     */
    public static void trackBlockTag(TagKey<Block> blockTag) {
        trackedBlockTags.add(blockTag);
    }

    /**
     * Starts tracking all blocks matching the given predicate.
     */
    public static void trackBlocksMatching(Predicate<BlockState> blockPredicate) {
        trackedBlockPredicates.add(blockPredicate);
    }

    /**
     * Returns whether any blocks, block tags or block predicates are being tracked.
     */
    public static boolean isTrackingBlocks() {
        return !(trackedBlocks.isEmpty() && trackedBlockTags.isEmpty() && trackedBlockPredicates.isEmpty());
    }

    /**
     * Returns whether the given block type is tracked by this feature.
     */
    public static boolean isTrackedBlock(BlockState blockState) {
        // Checks exact blocks, then tags, then predicates, and stops at the first match.
        if (trackedBlocks.contains(blockState.getBlock())) {
            return true;
        }

        for (var blockTag : trackedBlockTags) {
            if (blockState.is(blockTag)) {
                return true;
            }
        }

        for (var blockPredicate : trackedBlockPredicates) {
            if (blockPredicate.test(blockState)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks if the block was placed by a player.
     * Checks whether the block is still an instance of one of the tracked block types.
     * If the block is tracked and the block changed type, the block will no longer be reported as player-placed.
     */
    public static boolean isPlacedByPlayer(Level level, BlockPos blockPos) {
        if (!(level instanceof ServerLevel serverLevel) || !isTrackingBlocks()) {
            return false;
        }

        // Drops a stale position first, so a tracked block replaced by an untracked one is not
        // reported.
        forgetIfNoLongerTracked(serverLevel, blockPos);
        // May load the region file from disk on first access.
        return getRegion(serverLevel, blockPos).positions.contains(blockPos.asLong());
    }

    /**
     * To be called when a player places a block.
     */
    public static void onBlockPlaced(Level level, BlockPos blockPos, Player player) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        if (player == null || !isTrackingBlocks()) {
            return;
        }

        // Reads the block already at the position, so this must run after the placement is
        // applied.
        if (!isTrackedBlock(level.getBlockState(blockPos))) {
            return;
        }

        PlayerPlacedRegion region = getRegion(serverLevel, blockPos);
        // add returns false for a position already stored, so the region is only marked changed on
        // a real addition.
        if (region.positions.add(blockPos.asLong())) {
            region.hasUnsavedChanges = true;
        }
    }

    /**
     * To be called when a block is broken. This will make sure that any player-placed blocks are forgotten when they break.
     */
    public static void onBlockBroken(Level level, BlockPos blockPos) {
        if (!(level instanceof ServerLevel) || !isTrackingBlocks()) {
            return;
        }

        // Breaks are only queued. They are checked on the next world tick, and only positions
        // whose block is no longer tracked are forgotten.
        brokenBlockPositions.computeIfAbsent(level, k -> new HashSet<>()).add(blockPos.asLong());
    }

    /**
     * To be called when a world ticks.
     */
    public static void onWorldTick(ServerLevel serverLevel) {
        // Runs before saving, so positions forgotten this tick are written in the same save.
        forgetBrokenBlocks(serverLevel);

        // Runs every 600 ticks of game time.
        if (serverLevel.getGameTime() % saveIntervalTicks == 0) {
            saveChangedRegions(serverLevel);
            // Runs after saving, so regions just written are clean and can be unloaded.
            unloadUnusedRegions(serverLevel);
        }
    }

    /**
     * To be called when a world unloads.
     */
    public static void onWorldUnload(Level level) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }

        forgetBrokenBlocks(serverLevel);
        saveChangedRegions(serverLevel);
        // Dropped last, after pending breaks are applied and changes saved.
        loadedRegions.remove(serverLevel);
    }

    private static void forgetIfNoLongerTracked(ServerLevel serverLevel, BlockPos blockPos) {
        PlayerPlacedRegion region = getRegion(serverLevel, blockPos);

        if (!region.positions.contains(blockPos.asLong())) {
            return;
        }

        if (!isTrackedBlock(serverLevel.getBlockState(blockPos))) {
            region.positions.remove(blockPos.asLong());
            region.hasUnsavedChanges = true;
        }
    }

    private static void forgetBrokenBlocks(ServerLevel serverLevel) {
        // Removing the set means breaks queued during the loop go into a fresh set.
        Set<Long> brokenPositions = brokenBlockPositions.remove(serverLevel);
        if (brokenPositions == null) {
            return;
        }

        for (long blockPos : brokenPositions) {
            forgetIfNoLongerTracked(serverLevel, BlockPos.of(blockPos));
        }
    }

    private static PlayerPlacedRegion getRegion(ServerLevel serverLevel, BlockPos blockPos) {
        Map<String, PlayerPlacedRegion> regions = loadedRegions.computeIfAbsent(serverLevel, k -> new HashMap<>());

        String regionName = getRegionName(blockPos);
        PlayerPlacedRegion region = regions.get(regionName);

        if (region == null) {
            region = loadRegion(serverLevel, regionName);
            // A region whose file could not be read is not kept, so its file is not overwritten
            // and the next access reads it again.
            if (region == null) {
                return new PlayerPlacedRegion();
            }
            regions.put(regionName, region);
        }

        // Updated on every access, including lookups, which keeps busy regions loaded.
        region.lastUsedGameTime = serverLevel.getGameTime();
        return region;
    }

    private static String getRegionName(BlockPos blockPos) {
        // A region is 512x512 blocks, or 32x32 chunks.
        int regionX = blockPos.getX() >> 9;
        int regionZ = blockPos.getZ() >> 9;
        return "r." + regionX + "." + regionZ;
    }

    private static PlayerPlacedRegion loadRegion(ServerLevel serverLevel, String regionName) {
        PlayerPlacedRegion region = new PlayerPlacedRegion();

        File file = getRegionFile(serverLevel, regionName);
        // A missing file yields an empty region.
        if (!file.isFile()) {
            return region;
        }

        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                addPosition(region, line);
            }
        }
        catch (IOException ignored) {
            Constants.LOG.warn("Unable to read the player placed blocks in " + file.getPath());
            return null;
        }

        return region;
    }

    private static void addPosition(PlayerPlacedRegion region, String line) {
        try {
            // Surrounding whitespace is removed, and non-numeric lines are skipped.
            region.positions.add(Long.parseLong(line.strip()));
        }
        catch (NumberFormatException ignored) {
            // Ignore invalid lines.
        }
    }

    private static void saveChangedRegions(ServerLevel serverLevel) {
        Map<String, PlayerPlacedRegion> regions = loadedRegions.get(serverLevel);
        if (regions == null) {
            return;
        }

        for (var entry : regions.entrySet()) {
            PlayerPlacedRegion region = entry.getValue();

            if (region.hasUnsavedChanges) {
                saveRegion(serverLevel, entry.getKey(), region);
            }
        }
    }

    private static void saveRegion(ServerLevel serverLevel, String regionName, PlayerPlacedRegion region) {
        File file = getRegionFile(serverLevel, regionName);

        // An empty region deletes its file instead of writing an empty one.
        if (region.positions.isEmpty()) {
            region.hasUnsavedChanges = !file.delete() && file.exists();
            return;
        }

        File folder = file.getParentFile();
        // If the folder cannot be created, nothing is written and the region stays unsaved.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return;
        }

        try {
            PrintWriter writer = new PrintWriter(file, StandardCharsets.UTF_8);

            for (long blockPos : region.positions) {
                writer.println(blockPos);
            }

            writer.close();
            // PrintWriter keeps its write errors to itself, so they are asked for here.
            if (writer.checkError()) {
                throw new IOException("write failed");
            }
            region.hasUnsavedChanges = false;
        }
        catch (IOException ignored) {
            Constants.LOG.warn("Unable to save the player placed blocks in " + file.getPath());
        }
    }

    private static void unloadUnusedRegions(ServerLevel serverLevel) {
        Map<String, PlayerPlacedRegion> regions = loadedRegions.get(serverLevel);
        if (regions == null) {
            return;
        }

        long gameTime = serverLevel.getGameTime();

        // Only regions with no unsaved changes and idle for more than 6000 ticks are unloaded.
        regions.values().removeIf(region -> !region.hasUnsavedChanges && gameTime - region.lastUsedGameTime > unusedRegionTicks);
    }

    private static File getRegionFile(ServerLevel serverLevel, String regionName) {
        // Colons are replaced so the dimension name can serve as a folder name. The file path is
        // <world>/data/collective/placed/<dimension>/r.X.Z.txt.
        String dimensionFolder = WorldFunctions.getWorldDimensionName(serverLevel).replace(":", "_");
        return new File(WorldFunctions.getWorldPath(serverLevel) + File.separator + "data" + File.separator + "collective" + File.separator + "placed" + File.separator + dimensionFolder + File.separator + regionName + ".txt");
    }
}
