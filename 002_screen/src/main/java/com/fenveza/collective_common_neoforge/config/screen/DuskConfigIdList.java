package com.fenveza.collective_common_forge.config.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;

public class DuskConfigIdList extends ContainerObjectSelectionList<DuskConfigIdRow> {
	public DuskConfigIdList(Minecraft minecraft, int x, int y, int width, int height) {
		// Row height is 24, and the list spans from y to y + height.
		super(minecraft, width, height, y, y + height, 24);

		this.f_93394_ = false;
		this.m_93507_(x);
		this.m_93496_(false);

		if (minecraft.f_91073_ != null) {
			this.m_93488_(false);
		}
	}

	// Keeps the scroll position, clamped by the setter to the new list's maximum scroll.
	public void setRows(List<DuskConfigIdRow> rows) {
		double scroll = this.m_93517_();
		this.m_5988_(rows);
		this.m_93410_(scroll);
	}

	@Override
	public int m_5759_() {
		// Row width and scrollbar position both come from f_93388_. Rows are 12 narrower than it,
		// and the bar sits 6 inside the right edge.
		return this.f_93388_ - 12;
	}

	@Override
	protected int m_5756_() {
		return this.f_93393_ + this.f_93388_ - 6;
	}
}
