/*
 * Acts as one entry of a ContainerObjectSelectionList: a text label at the left plus a set of
 * widgets. Each widget keeps its own x, but its y is set to the row's y on every frame before it
 * is drawn. The label is then cut to the space left of the leftmost widget. The widgets are also
 * the row's children and narratables, so they receive input and narration.
 */
package com.fenveza.collective_common_neoforge.config.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

import org.jetbrains.annotations.NotNull;

public class DuskConfigRow extends ContainerObjectSelectionList.Entry<DuskConfigRow> {

	private final String label;
	private final List<AbstractWidget> widgets;

	public DuskConfigRow(String label, List<AbstractWidget> widgets) {
		this.label = label;
		this.widgets = widgets;
	}

	@Override
	public void render(@NotNull GuiGraphics guiGraphics, int index, int y, int x, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
		// Ends as the leftmost widget's x minus 18. For example, a widget at x=200 leaves 182 px
		// for a label drawn from x=12. With no widgets the label is never cut.
		int labelSpace = Integer.MAX_VALUE;
		for (AbstractWidget widget : this.widgets) {
			widget.setY(y);
			widget.render(guiGraphics, mouseX, mouseY, partialTick);

			labelSpace = Math.min(labelSpace, widget.getX() - 18);
		}

		Font font = Minecraft.getInstance().font;
		guiGraphics.drawString(font, fitLabel(font, this.label, labelSpace), 12, y + 5, 0xFFFFFFFF);
	}

	public static String fitLabel(Font font, String label, int width) {
		if (font.width(label) <= width) {
			return label;
		}

		// Keeps as much of the label as fits in the width minus the ellipsis width, then appends
		// "...". Math.max stops a negative width when the space is smaller than the ellipsis.
		return font.plainSubstrByWidth(label, Math.max(0, width - font.width("..."))) + "...";
	}

	@Override
	public @NotNull List<? extends GuiEventListener> children() {
		return this.widgets;
	}

	@Override
	public @NotNull List<? extends NarratableEntry> narratables() {
		return this.widgets;
	}

}
