package com.fenveza.collective_common_forge.config.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;

/**
 * Scrolling list of setting rows. The edit screen rebuilds it and restores the scroll itself.
 */
public class DuskConfigList extends ContainerObjectSelectionList<DuskConfigRow> {
	public DuskConfigList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
		super(minecraft, width, height, top, bottom, itemHeight);
		
		this.f_93394_ = false;

		if (minecraft.f_91073_ != null) {
			this.m_93488_(false);
		}
	}

	// Keeps the scroll position, clamped by the setter to the new list's maximum scroll.
	public void setRows(List<DuskConfigRow> rows) {
		double scroll = this.m_93517_();
		this.m_5988_(rows);
		this.m_93410_(scroll);
	}

	@Override
	public int m_5759_() {
		// Fixed at 10000 rather than derived from the list's size.
		return 10000;
	}

	@Override
	protected int m_5756_() {
		// Scrollbar placed 7 pixels left of f_93388_.
		return this.f_93388_ - 7;
	}
}
