package com.fenveza.example;

import com.fenveza.collective_common_neoforge.config.DuskConfig;

import java.util.ArrayList;
import java.util.List;

/** The config of a mod that depends on the library, declared as such a mod would. */
public class ExampleConfig {
	@DuskConfig.Entry(description = {"Whether zombies may spawn."})
	public static boolean allowZombies = true;

	@DuskConfig.Entry(description = {"How many mobs a spawner makes at once."}, min = 1, max = 64)
	public static int spawnCount = 4;

	@DuskConfig.Entry(chatColour = true)
	public static int messageColour = 10;

	@DuskConfig.Entry(rgb = true)
	public static String glowColour = "255,170,0";

	@DuskConfig.Entry(registry = "item", weights = true)
	public static List<String> lootItems = new ArrayList<>(List.of("minecraft:air=3"));
}
