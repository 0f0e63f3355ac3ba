// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.narration.NarratableEntry;

/** A scrolling list of rows between y0 and y1: rows are placed while rendering, and a click goes to the row under it. */
public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerEventHandler implements Renderable, NarratableEntry {
	protected final Minecraft minecraft;
	protected final int itemHeight;
	private final List<E> children = new ArrayList<>();
	protected int width;
	protected int height;
	protected int y0;
	protected int y1;
	protected int x0;
	protected int x1;
	protected boolean centerListVertically = true;
	private double scrollAmount;
	private boolean renderBackground = true;
	private boolean renderTopAndBottom = true;

	public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		this.y0 = y0;
		this.y1 = y1;
		this.itemHeight = itemHeight;
		this.x1 = width;
	}

	public void setRenderBackground(boolean renderBackground) {
		this.renderBackground = renderBackground;
	}

	public void setRenderTopAndBottom(boolean renderTopAndBottom) {
		this.renderTopAndBottom = renderTopAndBottom;
	}

	public void setLeftPos(int x0) {
		this.x0 = x0;
		this.x1 = x0 + this.width;
	}

	public int getRowWidth() {
		return 220;
	}

	protected int getScrollbarPosition() {
		return this.width / 2 + 124;
	}

	public int getRowLeft() {
		return this.x0 + this.width / 2 - this.getRowWidth() / 2 + 2;
	}

	protected int getRowTop(int index) {
		return this.y0 + 4 - (int) this.scrollAmount + index * this.itemHeight;
	}

	@Override
	public List<E> children() {
		return this.children;
	}

	protected void replaceEntries(Collection<E> entries) {
		this.children.clear();
		this.children.addAll(entries);
		this.setFocused(null);
	}

	public double getScrollAmount() {
		return this.scrollAmount;
	}

	/** Clamped to the content: a list shorter than its height does not scroll. */
	public void setScrollAmount(double scrollAmount) {
		this.scrollAmount = Math.max(0, Math.min(scrollAmount, this.getMaxScroll()));
	}

	public int getMaxScroll() {
		return Math.max(0, this.children.size() * this.itemHeight - (this.y1 - this.y0 - 4));
	}

	protected E getEntryAtPosition(double mouseX, double mouseY) {
		int left = this.x0 + this.width / 2 - this.getRowWidth() / 2;
		int right = this.x0 + this.width / 2 + this.getRowWidth() / 2;
		int offset = (int) Math.floor(mouseY - this.y0) + (int) this.scrollAmount - 4;
		int index = offset / this.itemHeight;
		if (mouseX < this.getScrollbarPosition() && mouseX >= left && mouseX <= right && offset >= 0 && index < this.children.size()) {
			return this.children.get(index);
		}
		return null;
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseY >= this.y0 && mouseY <= this.y1 && mouseX >= this.x0 && mouseX <= this.x1;
	}

	/** The row under the click gets it, and hands it to its own children. */
	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Unlike the game's list, this stub has no scrollbar dragging and no header click, so a
		// click that hits no row returns false.
		if (!this.isMouseOver(mouseX, mouseY)) {
			return false;
		}
		E entry = this.getEntryAtPosition(mouseX, mouseY);
		if (entry != null && entry.mouseClicked(mouseX, mouseY, button)) {
			this.setFocused(entry);
			return true;
		}
		return false;
	}

	/** Each row that shows between y0 and y1 renders itself at its place. */
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Only rows are drawn here; the game's list also draws a background, top and bottom edges
		// and a scrollbar, so setRenderBackground and setRenderTopAndBottom change nothing in this
		// stub.
		for (int index = 0; index < this.children.size(); index++) {
			int top = this.getRowTop(index);
			if (top + this.itemHeight >= this.y0 && top <= this.y1) {
				E entry = this.children.get(index);
				entry.render(guiGraphics, index, top, this.getRowLeft(), this.getRowWidth(), this.itemHeight - 4, mouseX, mouseY, entry == this.getEntryAtPosition(mouseX, mouseY), partialTick);
			}
		}
	}

	public abstract static class Entry<E extends Entry<E>> extends AbstractContainerEventHandler {
		public abstract void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);
	}
}
