package com.fenveza.collective_common_neoforge.config.screen;

import com.fenveza.collective_common_neoforge.config.DuskConfigEntry;

import java.util.Arrays;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

/**
 * Edits the red, green and blue parts (0 to 255) of an entry's "r,g,b" text, with a swatch of the
 * colour being edited. Nothing is written to the entry until Done is pressed.
 */
public class DuskConfigColourScreen extends DuskConfigBaseScreen {
	private static final String[] PART_KEYS = {"collective.collective.gui.red", "collective.collective.gui.green", "collective.collective.gui.blue"};

	private final Screen parent;
	private final DuskConfigEntry entry;
	private final String[] parts;

	private Button doneButton;

	public DuskConfigColourScreen(Screen parent, DuskConfigEntry entry) {
		super(Component.literal(entry.getDisplayName()));
		this.parent = parent;
		this.entry = entry;
		// Captured once here rather than in init(), so edits survive init() rerunning on resize. A
		// missing part starts empty.
		this.parts = Arrays.copyOf(entry.getText().split(",", -1), 3);
		for (int i = 0; i < 3; i++) {
			this.parts[i] = this.parts[i] == null ? "" : this.parts[i].strip();
		}
	}

	@Override
	protected void init() {
		super.init();

		for (int i = 0; i < 3; i++) {
			int part = i;
			EditBox box = this.addRenderableWidget(new EditBox(this.font, this.width / 2 - 60, 40 + i * 24, 60, 20, Component.translatable(PART_KEYS[i])));
			box.setValue(this.parts[i]);
			box.setTextColor(isValidPart(this.parts[i]) ? 0xFFFFFFFF : 0xFFFF7777);
			// Each part is checked as it is typed: invalid text turns red and disables Done.
			box.setResponder(text -> {
				this.parts[part] = text.strip();
				box.setTextColor(isValidPart(this.parts[part]) ? 0xFFFFFFFF : 0xFFFF7777);
				this.updateDoneButton();
			});
		}

		this.addRenderableWidget(new DuskConfigSwatch(this.width / 2 + 10, 40, 68, 68, this::getColour));

		this.addCancelButton(this.width / 2 - 154, this.height - 28);
		this.doneButton = this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> {
			this.entry.setValue(String.join(",", this.parts));
			this.onClose();
		}).pos(this.width / 2 + 4, this.height - 28).size(150, 20).build());
		this.updateDoneButton();
	}

	private static boolean isValidPart(String text) {
		return text.matches("\\d{1,3}") && Integer.parseInt(text) <= 255;
	}

	private void updateDoneButton() {
		this.doneButton.active = Arrays.stream(this.parts).allMatch(DuskConfigColourScreen::isValidPart);
	}

	/** The colour being edited as 0xRRGGBB; a part that is not valid counts as 0. */
	private int getColour() {
		int colour = 0;
		for (String part : this.parts) {
			colour = (colour << 8) | (isValidPart(part) ? Integer.parseInt(part) : 0);
		}
		return colour;
	}

	@Override
	protected boolean hasUnsavedChanges() {
		return !String.join(",", this.parts).equals(this.entry.getText());
	}

	@Override
	public void onClose() {
		this.minecraft.setScreen(this.parent);
	}

	@Override
	public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);

		for (int i = 0; i < 3; i++) {
			guiGraphics.drawString(this.font, Component.translatable(PART_KEYS[i]), this.width / 2 - 110, 46 + i * 24, 0xFFA0A0A0);
		}
	}
}
