package com.fenveza.collective_common_forge.config.screen;

import com.fenveza.collective_common_forge.config.DuskConfigEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

/**
 * Inactive widget showing an entry's min and max. Both are read once at construction, so later
 * changes to the entry do not show.
 */
public class DuskConfigRangeLabel extends AbstractWidget {
	private final String min;
	private final String max;

	public DuskConfigRangeLabel(int x, int width, DuskConfigEntry entry) {
		super(x, 0, width, 20, Component.m_237119_());

		this.min = entry.getMinText();
		this.max = entry.getMaxText();

		this.f_93623_ = false;
	}

	@Override
	protected void m_87963_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		Font font = Minecraft.m_91087_().f_91062_;

		guiGraphics.m_280168_().m_85836_();
		guiGraphics.m_280168_().m_252880_(m_252754_(), m_252907_(), 0);
		// Drawn at 0.85 scale from the widget's corner. The offsets below are in scaled units, so
		// lines at 2 and 13 land about 1.7 and 11 pixels down.
		guiGraphics.m_280168_().m_85841_(0.85f, 0.85f, 1);

		Component minLabel = Component.m_237115_("collective.collective.gui.min");
		Component maxLabel = Component.m_237115_("collective.collective.gui.max");
		// Values start 5 past the wider label so both values line up. Example: labels 20 and 23
		// wide give a valueX of 28.
		int valueX = Math.max(font.m_92852_(minLabel), font.m_92852_(maxLabel)) + 5;
		guiGraphics.m_280430_(font, minLabel, 0, 2, -8355712);
		guiGraphics.m_280488_(font, this.min, valueX, 2, -4144960);
		guiGraphics.m_280430_(font, maxLabel, 0, 13, -8355712);
		guiGraphics.m_280488_(font, this.max, valueX, 13, -4144960);

		guiGraphics.m_280168_().m_85849_();
	}

	@Override
	protected void m_168797_(@NotNull NarrationElementOutput narrationElementOutput) {
		// No screen narration
	}
}
