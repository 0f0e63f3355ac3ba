package com.fenveza.collective_common_neoforge.config.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;

/**
 * Scrolling list of setting rows. The edit screen rebuilds it and restores the scroll itself.
 */
public class DuskConfigList extends ContainerObjectSelectionList<DuskConfigRow> {
	public DuskConfigList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
		super(minecraft, width, height, top, bottom, itemHeight);
		
		this.centerListVertically = false;

		if (minecraft.level != null) {
			this.setRenderBackground(false);
		}
	}

	// Keeps the scroll position, clamped by the setter to the new list's maximum scroll.
	public void setRows(List<DuskConfigRow> rows) {
		double scroll = this.getScrollAmount();
		this.replaceEntries(rows);
		this.setScrollAmount(scroll);
	}

	@Override
	public int getRowWidth() {
		// Fixed at 10000 rather than derived from the list's size.
		return 10000;
	}

	@Override
	protected int getScrollbarPosition() {
		// Scrollbar placed 7 pixels left of width.
		return this.width - 7;
	}
}
