/*
 * The player placed block positions of one region file, held in memory while the region is in use.
 */
package com.fenveza.collective_common_neoforge.objects;

import java.util.HashSet;
import java.util.Set;

public class PlayerPlacedRegion {

	// Positions as BlockPos.asLong values.
	public final Set<Long> positions = new HashSet<>();
	// Set when positions change and cleared once the region is saved.
	public boolean hasUnsavedChanges;
	// The game time of the last lookup, used to unload regions that sit unused.
	public long lastUsedGameTime;
}
