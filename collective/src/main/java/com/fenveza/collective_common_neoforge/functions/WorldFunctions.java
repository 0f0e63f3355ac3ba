/*
 * Gives two string facts about a server level: its dimension id through the resource location's
 * toString, and the server's save root through LevelResource.ROOT.
 */
package com.fenveza.collective_common_neoforge.functions;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.LevelResource;

public class WorldFunctions {
	/** The dimension's id, such as minecraft:overworld. */
	public static String getWorldDimensionName(ServerLevel serverLevel) {
		return serverLevel.dimension().location().toString();
	}

	/** The world's save folder. */
	public static String getWorldPath(ServerLevel serverLevel) {
		return serverLevel.getServer().getWorldPath(LevelResource.ROOT).toString();
	}
}
