/*
 * Tests, without running the game, how config list entries are read and written back:
 * IdCoordinates turns "id=x|y|z" into an id and a BlockPos, IdAmount turns "id" or "id=amount" or
 * "id=min|max" into an id and bounds, and toEntry rebuilds the canonical text. The static
 * validators for amount and weight texts are checked against accepted and rejected samples.
 * ConfigFunctions.isInIdList is checked for case handling and '*' patterns.
 */
package com.fenveza.collective_common_neoforge.objects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenveza.collective_common_neoforge.functions.ConfigFunctions;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class IdEntriesTest {

	@Test
	void idEntriesParseAndRoundTrip() {
		// Spaces around the id and around each coordinate are dropped on parsing, so toEntry gives
		// the spaceless form.
		IdCoordinates withId = new IdCoordinates(" minecraft:overworld = 1 | -2 | 3 ");
		assertEquals("minecraft:overworld", withId.id);
		assertEquals(new BlockPos(1, -2, 3), withId.pos);
		assertEquals("minecraft:overworld=1|-2|3", withId.toEntry());

		// With no '=' the id is empty, and toEntry then leaves out the "=" prefix as well.
		IdCoordinates withoutId = new IdCoordinates("4|5|6");
		assertEquals("", withoutId.id);
		assertEquals("4|5|6", withoutId.toEntry());

		// The last '=' splits, so the id may hold '='.
		IdCoordinates equalsInId = new IdCoordinates("a=b=7|8|9");
		assertEquals("a=b", equalsInId.id);
		assertEquals(new BlockPos(7, 8, 9), equalsInId.pos);

		// A missing coordinate, a non-number and a ten-digit number each give BlockPos.ZERO
		// instead of an exception; 1234567890 fits in an int but is still refused, as the
		// validator test below also shows.
		assertEquals(BlockPos.ZERO, new IdCoordinates("x=1|2").pos);
		assertEquals(BlockPos.ZERO, new IdCoordinates("x=1|a|3").pos);
		assertEquals(BlockPos.ZERO, new IdCoordinates("x=1234567890|0|0").pos);

		// A bare id has an amount of 1, which toEntry writes out as "=1".
		IdAmount plain = new IdAmount("minecraft:stone");
		assertEquals("minecraft:stone", plain.id);
		assertEquals("minecraft:stone=1", plain.toEntry());

		// A single amount is kept in maximum, and getAmountText gives it back as written.
		IdAmount amount = new IdAmount("minecraft:stone=5");
		assertEquals("5", amount.getAmountText());
		assertEquals(5, amount.maximum);
		assertEquals("minecraft:stone=5", amount.toEntry());

		// A range keeps both ends, and its text loses the spaces around '|'.
		IdAmount range = new IdAmount("minecraft:stone= 2 | 6 ");
		assertEquals(2, range.minimum);
		assertEquals(6, range.maximum);
		assertEquals("2|6", range.getAmountText());
		assertEquals("minecraft:stone=2|6", range.toEntry());

		IdAmount amountEqualsInId = new IdAmount("a=b=3");
		assertEquals("a=b", amountEqualsInId.id);
		assertEquals(3, amountEqualsInId.maximum);
		// The static getId reads the id with the same last-'=' rule, without building an IdAmount.
		assertEquals("a=b", IdAmount.getId("a=b=3"));

		// An amount that doesn't parse means 1.
		assertEquals("x=1", new IdAmount("x=6|2").toEntry());
		assertEquals("x=1", new IdAmount("x=-3").toEntry());
	}

	@Test
	void amountAndWeightTextsAreChecked() {
		// Accepted: zero, up to nine digits, and min|max where min is at most max (equal ends
		// pass), with spaces around '|' allowed.
		for (String text : new String[] { "0", "5", "123456789", "2|6", "2 | 6", "3|3" }) {
			assertTrue(IdAmount.isValidAmountText(text), text);
		}

		// Refused: blank text, negatives, a reversed range, a missing side, three parts, letters,
		// ten digits and decimals.
		for (String text : new String[] { "", " ", "-1", "6|2", "-2|6", "2|", "|6", "1|2|3", "a", "1234567890", "2.5" }) {
			assertFalse(IdAmount.isValidAmountText(text), text);
		}

		// A weight is a single non-negative number, so a range that passes as an amount fails
		// here.
		assertTrue(IdAmount.isValidWeightText("0"));
		assertTrue(IdAmount.isValidWeightText("42"));
		for (String text : new String[] { "", " ", "-1", "2|6", "1234567890", "a" }) {
			assertFalse(IdAmount.isValidWeightText(text), text);
		}
	}

	@Test
	void idListEntriesMatchIds() {
		assertTrue(ConfigFunctions.isInIdList("minecraft:stone", "minecraft:stone"));
		// The pattern's case is ignored.
		assertTrue(ConfigFunctions.isInIdList("Minecraft:STONE", "minecraft:stone"));
		assertFalse(ConfigFunctions.isInIdList("minecraft:stone", "minecraft:stone_bricks"));

		// '*' stands for any run of characters, ':' included, as "*" matching "mod:anything"
		// shows.
		assertTrue(ConfigFunctions.isInIdList("minecraft:*_log", "minecraft:oak_log"));
		assertTrue(ConfigFunctions.isInIdList("*", "mod:anything"));
		assertTrue(ConfigFunctions.isInIdList("MINECRAFT:*", "minecraft:dirt"));
		assertFalse(ConfigFunctions.isInIdList("minecraft:*_log", "minecraft:oak_planks"));

		// Other characters are literal: '.' matches only a dot.
		assertFalse(ConfigFunctions.isInIdList("mod:a.c", "mod:abc"));
	}
}
