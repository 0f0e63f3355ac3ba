package com.fenveza.collective_common_neoforge.config.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;

public class DuskConfigIdList extends ContainerObjectSelectionList<DuskConfigIdRow> {
	public DuskConfigIdList(Minecraft minecraft, int x, int y, int width, int height) {
		// Row height is 24, and the list spans from y to y + height.
		super(minecraft, width, height, y, y + height, 24);

		this.centerListVertically = false;
		this.setLeftPos(x);
		this.setRenderTopAndBottom(false);

		if (minecraft.level != null) {
			this.setRenderBackground(false);
		}
	}

	// Keeps the scroll position, clamped by the setter to the new list's maximum scroll.
	public void setRows(List<DuskConfigIdRow> rows) {
		double scroll = this.getScrollAmount();
		this.replaceEntries(rows);
		this.setScrollAmount(scroll);
	}

	@Override
	public int getRowWidth() {
		// Row width and scrollbar position both come from width. Rows are 12 narrower than it,
		// and the bar sits 6 inside the right edge.
		return this.width - 12;
	}

	@Override
	protected int getScrollbarPosition() {
		return this.x0 + this.width - 6;
	}
}
