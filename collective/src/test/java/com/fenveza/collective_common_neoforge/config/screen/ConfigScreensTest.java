/*
 * Drives the config screens on the client the way a player would. init builds the mod id screens
 * from ScreenConfig's static fields, and the helpers open the editor, render frames, click widget
 * centres and type keys. Widgets are found through the screen's children: top filters them by
 * type, and row reaches into one row of a list widget by list index and row index. Each test works
 * through one screen: the main editor with search, edits, reset, save and cancel; its toolbar; and
 * the text, colour and registry editors opened from a row.
 */
package com.fenveza.collective_common_neoforge.config.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenveza.collective_common_neoforge.config.DuskConfig;
import com.fenveza.collective_common_neoforge.config.DuskConfigMod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Opens each screen the way a player reaches it, and clicks and types as a player would. */
class ConfigScreensTest {
	public static class ScreenConfig {
		@DuskConfig.Entry(description = {"A switch."})
		public static boolean enabled = true;
		@DuskConfig.Entry(min = 1, max = 10)
		public static int count = 5;
		@DuskConfig.Entry
		public static List<String> lines = new ArrayList<>(List.of("one", "two"));
		@DuskConfig.Entry(rgb = true)
		public static String tint = "255,0,0";
		@DuskConfig.Entry(registry = "item", weights = true)
		public static List<String> loot = new ArrayList<>(List.of("minecraft:stone=1"));
		@DuskConfig.Entry(registry = "block", amounts = true)
		public static List<String> blocks = new ArrayList<>();
		@DuskConfig.Entry(registry = "item", single = true)
		public static List<String> favourite = new ArrayList<>(List.of("minecraft:stone"));
	}

	@TempDir
	static Path gameDir;
	static final Minecraft minecraft = Minecraft.getInstance();

	@BeforeAll
	static void start() {
		// Points the config folder at the shared temp dir, so screens.json is written under
		// gameDir/config.
		FMLPaths.loadAbsolutePaths(gameDir);
		// Registers the items stone, dirt and diamond and the block stone, so the registry editors
		// have ids to list and search.
		for (String id : List.of("stone", "dirt", "diamond")) {
			Registry.register(BuiltInRegistries.ITEM, "minecraft:" + id, new Item(new Item.Properties()));
		}
		Registry.register(BuiltInRegistries.BLOCK, "minecraft:stone", new Block(BlockBehaviour.Properties.of()));
		// init runs once for all tests, so the field values and the file's content carry over from
		// one test to the next.
		DuskConfig.init("screens", ScreenConfig.class);
	}

	static void openEditor(String search) {
		// The editor is opened with a null parent; the tests expect minecraft.screen to be null
		// after Done closes it.
		minecraft.setScreen(DuskConfigEditScreen.getScreen(null, "screens"));
		// The first top-level EditBox is the search box, and clicking it focuses it so the typed
		// text goes there.
		click(top(EditBox.class).get(0), 0);
		type(search);
	}

	static List<String> render(double mouseX, double mouseY) {
		GuiGraphics guiGraphics = new GuiGraphics();
		minecraft.screen.renderWithTooltip(guiGraphics, (int) mouseX, (int) mouseY, 0);
		return guiGraphics.getDrawnText();
	}

	/** Renders a frame first, since rows place their widgets while rendering. */
	static void click(GuiEventListener widget, int button) {
		render(0, 0);
		AbstractWidget target = (AbstractWidget) widget;
		// Clicks at the widget's centre, found from its placed position and size.
		minecraft.screen.mouseClicked(target.getX() + target.getWidth() / 2.0, target.getY() + target.getHeight() / 2.0, button);
	}

	static void type(String text) {
		for (char character : text.toCharArray()) {
			// '\b' is sent as key 259 (backspace) and '\n' as key 257 (enter); every other
			// character goes through charTyped.
			if (character == '\b') {
				minecraft.screen.keyPressed(259, 0, 0);
			} else if (character == '\n') {
				minecraft.screen.keyPressed(257, 0, 0);
			} else {
				minecraft.screen.charTyped(character, 0);
			}
		}
	}

	static <T> List<T> top(Class<T> type) {
		return minecraft.screen.children().stream().filter(type::isInstance).map(type::cast).toList();
	}

	static Button button(String label) {
		return top(Button.class).stream().filter(button -> button.getMessage().getString().equals(label)).findFirst().orElseThrow();
	}

	/** The widgets of one row of a list on the screen. */
	static List<? extends GuiEventListener> row(int list, int index) {
		// The list-th top-level ContainerEventHandler is a list widget; its index-th child is a
		// row, and that row's children are its widgets.
		return ((ContainerEventHandler) top(ContainerEventHandler.class).get(list).children().get(index)).children();
	}

	static int rowCount(int list) {
		return top(ContainerEventHandler.class).get(list).children().size();
	}

	@Test
	void editorSearchesEditsResetsSavesAndCancels() throws Exception {
		// Searching for coun leaves only the count row; a right click (button 1) on the search box
		// is expected to clear it and bring back all seven rows.
		openEditor("coun");
		assertEquals(1, rowCount(0));
		click(top(EditBox.class).get(0), 1);
		assertEquals(7, rowCount(0));

		// Row 0 is enabled, and its first widget switches it off at once.
		click(row(0, 0).get(0), 0);
		assertFalse(ScreenConfig.enabled);
		// Row 1 is count: widget 1 is its text box and widget 2 its reset button.
		EditBox count = (EditBox) row(0, 1).get(1);
		click(count, 0);
		// "5", then backspace, then x leaves "x", which is not a number: the box shows the refused
		// colour, Done is disabled and the field keeps 5.
		type("\bx");
		assertEquals(0xFFFF7777, count.getTextColor());
		assertFalse(button("Done").active);
		assertEquals(5, ScreenConfig.count);
		// 7 is within 1..10, so it goes straight into the field and Done is enabled again.
		type("\b7");
		assertTrue(button("Done").active);
		assertEquals(7, ScreenConfig.count);

		Button reset = (Button) row(0, 1).get(2);
		// The first click only arms reset and shows ✔; the second puts count back to its default 5
		// and refreshes the box.
		click(reset, 0);
		assertEquals("✔", reset.getMessage().getString());
		assertEquals(7, ScreenConfig.count);
		click(reset, 0);
		assertEquals(5, ScreenConfig.count);
		assertEquals("5", count.getValue());

		// Done saves, so the file now holds enabled false.
		click(button("Done"), 0);
		assertNull(minecraft.screen);
		assertTrue(Files.readString(gameDir.resolve("config/screens.json")).contains("\"enabled\": false"));

		// With the search empty all rows show; enabled is switched back on before Cancel.
		openEditor("");
		click(row(0, 0).get(0), 0);
		assertTrue(ScreenConfig.enabled);
		click(button("Cancel"), 0);
		// Cancel opens another editor screen that asks again; its ✔ leaves, and enabled returns to
		// the saved false.
		assertInstanceOf(DuskConfigEditScreen.class, minecraft.screen);
		click(button("✔"), 0);
		assertNull(minecraft.screen);
		assertFalse(ScreenConfig.enabled);

		// A refused value in the file: Cancel goes back to the default, not to the edit.
		Path file = gameDir.resolve("config/screens.json");
		// 99 is outside count's 1..10; written holds the file text so the end of the test can
		// check that Cancel left the file untouched.
		Files.writeString(file, Files.readString(file).replace("\"count\": 5", "\"count\": 99"));
		String written = Files.readString(file);
		openEditor("coun");
		// With coun searched only one row shows, so the count box is widget 1 of row 0.
		click(row(0, 0).get(1), 0);
		type("\b7");
		assertEquals(7, ScreenConfig.count);
		click(button("Cancel"), 0);
		click(button("✔"), 0);
		assertEquals(5, ScreenConfig.count);
		assertEquals(written, Files.readString(file));
	}

	@Test
	void editorToolbarTogglesTooltipsScalesAndOpensLinks() {
		openEditor("");
		// ? switches on description tooltips, and hovering the enabled button then draws "A
		// switch.".
		click(button("?"), 0);
		render(0, 0);
		AbstractWidget value = (AbstractWidget) row(0, 0).get(0);
		assertTrue(render(value.getX() + 1, value.getY() + 1).contains("A switch."));
		click(button("?"), 0);

		// Left and right clicks on Auto and on the numbered buttons change the GUI scale; the test
		// reads the effect through the screen width and at the end through the guiScale option.
		click(button("Auto"), 0);
		assertEquals(854, minecraft.screen.width);
		click(button("1"), 1);
		click(button("Auto"), 1);
		assertEquals(427, minecraft.screen.width);
		click(button("2"), 0);
		assertEquals(0, minecraft.options.guiScale().get());

		// After Folder and the ❤ button the screen is no longer the editor; Open in Browser brings
		// back the same editor object, which is checked by identity.
		Object editor = minecraft.screen;
		click(button("Folder"), 0);
		click(button("❤ Patreon"), 0);
		assertFalse(minecraft.screen == editor);
		click(button("Open in Browser"), 0);
		assertTrue(minecraft.screen == editor);
	}

	@Test
	void textEditorWritesOneItemALine() {
		openEditor("lines");
		// Widget 0 of the lines row opens the text editor.
		click(row(0, 0).get(0), 0);
		assertInstanceOf(DuskConfigTextScreen.class, minecraft.screen);
		// The typed line ends up as a third entry after one and two.
		type("\n\nthree");
		click(button("Done"), 0);
		assertInstanceOf(DuskConfigEditScreen.class, minecraft.screen);
		assertEquals(List.of("one", "two", "three"), ScreenConfig.lines);
	}

	@Test
	void colourEditorChecksEachPartAndWritesTheColour() {
		openEditor("tint");
		// Widget 1 of the tint row opens the colour editor.
		click(row(0, 0).get(1), 0);
		assertInstanceOf(DuskConfigColourScreen.class, minecraft.screen);
		// Box 1 holds the green part; 300 does not fit a colour part, so the box is refused and
		// Done is disabled.
		EditBox green = top(EditBox.class).get(1);
		click(green, 0);
		type("\b300");
		assertEquals(0xFFFF7777, green.getTextColor());
		assertFalse(button("Done").active);
		// Three backspaces clear 300, and 128 is accepted; entries.get(3) is tint, the fourth
		// declared field.
		type("\b\b\b128");
		click(button("Done"), 0);
		assertEquals("255,128,0", ScreenConfig.tint);
		assertEquals(0xFF8000, DuskConfigMod.getConfigMod("screens").entries.get(3).getRgbColour());
	}

	@Test
	void registryEditorAddsSearchesRemovesAndWeighs() {
		openEditor("loot");
		// Widget 0 of the loot row opens the registry editor; list 0 holds the chosen ids and list
		// 1 the registry results.
		click(row(0, 0).get(0), 0);
		assertInstanceOf(DuskConfigRegistryScreen.class, minecraft.screen);
		EditBox search = top(EditBox.class).get(0);
		click(search, 0);
		// dia matches only diamond, and clicking that result adds it as a second chosen row.
		type("dia");
		assertEquals(1, rowCount(1));
		click(row(1, 0).get(0), 0);
		assertEquals(2, rowCount(0));
		// A right click clears the search.
		click(search, 1);
		assertEquals(2, rowCount(1));

		EditBox weight = (EditBox) row(0, 1).get(0);
		click(weight, 0);
		// A weight of 3 for diamond next to stone's 1 gives 3 / (3 + 1) = 75%, shown in the hover
		// tooltip.
		type("\b3");
		assertTrue(render(weight.getX() + 1, weight.getY() + 1).contains("Chance: 75.0%"));
		// 3x is not a whole number, so the box takes the refused colour; the backspace brings back
		// 3.
		type("x");
		assertEquals(-65536, weight.getTextColor());
		type("\b");

		// Row 0 is stone; like reset, its remove button needs two clicks, and the first one shows
		// ✔.
		click(row(0, 0).get(1), 0);
		assertEquals("✔", ((Button) row(0, 0).get(1)).getMessage().getString());
		click(row(0, 0).get(1), 0);
		assertEquals(1, rowCount(0));

		// Box 1 takes a free pattern, and Add adds it with weight 1, as the final list shows.
		EditBox pattern = top(EditBox.class).get(1);
		click(pattern, 0);
		type("minecraft:*_ore");
		click(button("Add"), 0);
		click(button("Done"), 0);
		assertEquals(List.of("minecraft:diamond=3", "minecraft:*_ore=1"), ScreenConfig.loot);
	}

	@Test
	void registryEditorChecksAmountsAndReplacesASingleId() {
		openEditor("blocks");
		click(row(0, 0).get(0), 0);
		// Adding result row 1 gives the stone entry that is checked at the end.
		click(row(1, 1).get(0), 0);
		EditBox amount = (EditBox) row(0, 0).get(0);
		click(amount, 0);
		// "5|2" has its min above its max, so it is refused; after three backspaces "2|5" is
		// accepted and saved as minecraft:stone=2|5.
		type("\b5|2");
		assertEquals(-65536, amount.getTextColor());
		type("\b\b\b2|5");
		click(button("Done"), 0);
		assertEquals(List.of("minecraft:stone=2|5"), ScreenConfig.blocks);

		// favourite is single, so adding diamond replaces stone instead of joining it.
		openEditor("favourite");
		click(row(0, 0).get(0), 0);
		click(row(1, 1).get(0), 0);
		click(button("Done"), 0);
		assertEquals(List.of("minecraft:diamond"), ScreenConfig.favourite);
	}
}
