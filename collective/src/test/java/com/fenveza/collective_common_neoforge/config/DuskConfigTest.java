/*
 * Checks the DuskConfig pipeline in a throwaway config folder. init turns TestConfig's annotated
 * static fields into entries for the mod id dusktest and writes a JSON file. Each entry then
 * converts between text, typed values and its field. The tests cover writing and reloading,
 * parsing numbers against type and min/max, list lines, cycling enum options, reset, and bad
 * values in an existing file. The fields are static and shared, so every test calls init itself
 * and resetFields restores the defaults afterwards.
 */
package com.fenveza.collective_common_neoforge.config;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DuskConfigTest {
	/**
	 * The three constants let option cycling wrap both ways, and VERY_HARD checks how a two-word
	 * constant becomes a label.
	 */
	enum Level { EASY, NORMAL, VERY_HARD }

	public static class TestConfig {
		/**
		 * The fields' declaration order is the entry order asserted later; min and max bound the
		 * text parser to 1..10.
		 */
		@DuskConfig.Entry(description = "How many mobs may spawn.", min = 1, max = 10)
		public static int maxMobCount = 5;
		@DuskConfig.Entry(min = 0, max = 1)
		public static double chance = 0.5;
		@DuskConfig.Entry
		public static boolean enabled = true;
		@DuskConfig.Entry
		public static String greeting = "Hello";
		@DuskConfig.Entry
		public static Level level = Level.NORMAL;
		@DuskConfig.Entry
		public static List<String> names = new ArrayList<>(List.of("Steve"));
		/**
		 * An item id list with amounts, stored as id=amount strings such as minecraft:apple=2.
		 */
		@DuskConfig.Entry(registry = "item", amounts = true)
		public static List<String> items = new ArrayList<>(List.of("minecraft:apple=2"));
	}

	@TempDir
	Path tempDir;
	private Path file;

	@BeforeEach
	void pointConfigDirAtTempDir() {
		// Points FMLPaths at the temp folder, so init writes tempDir/config/dusktest.json.
		FMLPaths.loadAbsolutePaths(this.tempDir);
		this.file = this.tempDir.resolve("config").resolve("dusktest.json");
	}

	@AfterEach
	void resetFields() {
		// The fields are static, so the next test's init must see the declared defaults again.
		DuskConfigMod.getConfigMod("dusktest").entries.forEach(DuskConfigEntry::resetValue);
	}

	private static DuskConfigEntry entry(String name) {
		// Finds an entry by field name; orElseThrow makes a renamed field fail the test instead of
		// returning null.
		return DuskConfigMod.getConfigMod("dusktest").entries.stream().filter(entry -> entry.getName().equals(name)).findFirst().orElseThrow();
	}

	@Test
	void changedValuesAreWrittenAndReadBack() throws Exception {
		DuskConfig.init("dusktest", TestConfig.class);
		DuskConfigMod configMod = DuskConfigMod.getConfigMod("dusktest");
		assertTrue(DuskConfigModToggles.hasConfigScreen("dusktest"));
		assertTrue(Files.exists(this.file));
		// Entries follow TestConfig's field declaration order.
		assertEquals(List.of("maxMobCount", "chance", "enabled", "greeting", "level", "names", "items"), configMod.entries.stream().map(DuskConfigEntry::getName).toList());

		entry("maxMobCount").setValue(8);
		entry("chance").setValue(0.25);
		entry("enabled").setValue(false);
		entry("greeting").setValue("Hi there");
		entry("level").setOption(Level.VERY_HARD);
		entry("names").setListFromLines("Alex\nSteve");
		entry("items").setIdList(List.of("minecraft:stone=3", "minecraft:dirt=1"));
		// Saves all seven edited entries to dusktest.json.
		DuskConfig.write("dusktest");

		// Reset first, so the reload has to bring the written values back.
		configMod.entries.forEach(DuskConfigEntry::resetValue);
		// reload reads the file back into the entries and the static fields, and the asserts then
		// read those fields directly.
		DuskConfigFile.reload(configMod);
		assertEquals(8, TestConfig.maxMobCount);
		assertEquals(0.25, TestConfig.chance);
		assertFalse(TestConfig.enabled);
		assertEquals("Hi there", TestConfig.greeting);
		assertEquals(Level.VERY_HARD, TestConfig.level);
		assertEquals(List.of("Alex", "Steve"), TestConfig.names);
		// An id list's text joins its entries with ", ".
		assertEquals("minecraft:stone=3, minecraft:dirt=1", entry("items").getText());

		// The raw JSON keeps numbers and booleans as JSON values, the enum as its constant name,
		// and lists as arrays.
		JsonObject json = JsonParser.parseString(Files.readString(this.file)).getAsJsonObject();
		assertEquals(8, json.get("maxMobCount").getAsInt());
		assertFalse(json.get("enabled").getAsBoolean());
		assertEquals("VERY_HARD", json.get("level").getAsString());
		assertEquals("Alex", json.getAsJsonArray("names").get(0).getAsString());
	}

	@Test
	void numbersFromTextAreCheckedAgainstTypeAndRange() {
		DuskConfig.init("dusktest", TestConfig.class);
		DuskConfigEntry count = entry("maxMobCount");
		DuskConfigEntry chance = entry("chance");

		// For maxMobCount (min 1, max 10): both bounds are accepted; 0 and 11 are out of range,
		// 2.5 is not an int and abc is not a number, so each gives null.
		assertEquals(1, count.getValueFromText("1"));
		assertEquals(10, count.getValueFromText("10"));
		assertNull(count.getValueFromText("0"));
		assertNull(count.getValueFromText("11"));
		assertNull(count.getValueFromText("2.5"));
		assertNull(count.getValueFromText("abc"));

		// For chance (min 0, max 1): "0" and "1.0" are read as doubles; 1.01 is above the max, and
		// NaN and empty text are refused.
		assertEquals(0.0, chance.getValueFromText("0"));
		assertEquals(1.0, chance.getValueFromText("1.0"));
		assertNull(chance.getValueFromText("1.01"));
		assertNull(chance.getValueFromText("NaN"));
		assertNull(chance.getValueFromText(""));

		// A string entry takes any text unchanged.
		assertEquals("any text", entry("greeting").getValueFromText("any text"));
		// The bounds come back as text, here 1 and 10.
		assertEquals("1", count.getMinText());
		assertEquals("10", count.getMaxText());
	}

	@Test
	void listLinesRoundTripWithoutBlankLines() {
		DuskConfig.init("dusktest", TestConfig.class);
		DuskConfigEntry names = entry("names");

		// Lines are stripped and blank lines dropped, so five lines give just Alex and Steve.
		names.setListFromLines("  Alex \n\n   \nSteve\n");
		assertEquals(List.of("Alex", "Steve"), TestConfig.names);
		assertEquals("Alex\nSteve", names.getListLines());
		assertEquals("Alex, Steve", names.getText());
	}

	@Test
	void optionsWrapBothWays() {
		DuskConfig.init("dusktest", TestConfig.class);
		DuskConfigEntry level = entry("level");

		// From the last constant, next wraps to the first; from the first, previous wraps to the
		// last.
		level.setOption(Level.VERY_HARD);
		assertEquals(Level.EASY, level.getNextOption());
		level.setOption(Level.EASY);
		assertEquals(Level.VERY_HARD, level.getPreviousOption());
		assertEquals("Very Hard", level.getOptionLabel(Level.VERY_HARD));
	}

	@Test
	void resetRestoresTheDefault() {
		DuskConfig.init("dusktest", TestConfig.class);
		DuskConfigEntry names = entry("names");

		assertTrue(names.isDefault());
		// Changing the field's own list must not change the recorded default.
		TestConfig.names.add("Alex");
		assertFalse(names.isDefault());
		// resetValue puts back the list with only Steve, which shows the default was held apart
		// from the field's own list.
		names.resetValue();
		assertTrue(names.isDefault());
		assertEquals(List.of("Steve"), TestConfig.names);
	}

	@Test
	void missingOrUnreadableValuesKeepTheirDefaults() throws Exception {
		Files.createDirectories(this.file.getParent());
		// 7 is a valid count, "lots" is not a number and "no" is not a boolean; greeting and the
		// other entries are missing.
		Files.writeString(this.file, "{\"maxMobCount\": 7, \"chance\": \"lots\", \"enabled\": \"no\"}");
		DuskConfig.init("dusktest", TestConfig.class);

		// The readable value is taken, and the two unreadable ones keep their defaults.
		assertEquals(7, TestConfig.maxMobCount);
		assertEquals(0.5, TestConfig.chance);
		assertTrue(TestConfig.enabled);
		assertEquals("Hello", TestConfig.greeting);
		// The missing entries were added to the file.
		assertTrue(JsonParser.parseString(Files.readString(this.file)).getAsJsonObject().has("greeting"));
	}
}
