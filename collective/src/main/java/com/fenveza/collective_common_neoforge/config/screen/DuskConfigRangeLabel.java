/*
 * Draws an entry's minimum and maximum as two label-and-value lines at 85% scale, with both values
 * starting in one column. The widget is inactive and adds nothing to narration.
 */
package com.fenveza.collective_common_neoforge.config.screen;

import com.fenveza.collective_common_neoforge.config.DuskConfigEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class DuskConfigRangeLabel extends AbstractWidget {
	private final String min;
	private final String max;

	public DuskConfigRangeLabel(int x, int width, DuskConfigEntry entry) {
		super(x, 0, width, 20, Component.empty());

		this.min = entry.getMinText();
		this.max = entry.getMaxText();

		// Inactive, so the label does not respond to clicks.
		this.active = false;
	}

	@Override
	protected void renderWidget(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		Font font = Minecraft.getInstance().font;

		guiGraphics.pose().pushPose();
		// Translating first and then scaling keeps all later offsets relative to the widget's
		// corner, measured in scaled units.
		guiGraphics.pose().translate(getX(), getY(), 0);
		guiGraphics.pose().scale(0.85f, 0.85f, 1);

		Component minLabel = Component.translatable("collective.collective.gui.min");
		Component maxLabel = Component.translatable("collective.collective.gui.max");
		// Values start 5 past the wider of the two labels. With labels 18 and 20 wide, that is 25
		// scaled units, about 21 px on screen.
		int valueX = Math.max(font.width(minLabel), font.width(maxLabel)) + 5;
		guiGraphics.drawString(font, minLabel, 0, 2, -8355712);
		guiGraphics.drawString(font, this.min, valueX, 2, -4144960);
		guiGraphics.drawString(font, maxLabel, 0, 13, -8355712);
		guiGraphics.drawString(font, this.max, valueX, 13, -4144960);

		guiGraphics.pose().popPose();
	}

	@Override
	protected void updateWidgetNarration(@NotNull NarrationElementOutput narrationElementOutput) {
		// No screen narration
	}
}
