// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/**
 * Children take clicks and keys, renderables are drawn each frame, and init fills both.
 */
public abstract class Screen extends AbstractContainerEventHandler implements Renderable {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	private boolean initialized;
	private List<FormattedCharSequence> tooltip;

	protected Screen(Component title) {
		this.title = title;
	}

	/** Called by Minecraft.setScreen with the window's scaled size: builds the widgets, or rebuilds them when the screen comes back. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		if (this.initialized) {
			this.rebuildWidgets();
		} else {
			this.init();
		}
		this.initialized = true;
	}

	public void resize(Minecraft minecraft, int width, int height) {
		this.width = width;
		this.height = height;
		this.rebuildWidgets();
	}

	protected void init() {
	}

	protected void rebuildWidgets() {
		this.children.clear();
		this.renderables.clear();
		this.setFocused(null);
		this.init();
	}

	protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
		this.renderables.add(widget);
		return this.addWidget(widget);
	}

	protected <T extends GuiEventListener & NarratableEntry> T addWidget(T widget) {
		this.children.add(widget);
		return widget;
	}

	@Override
	public List<? extends GuiEventListener> children() {
		return this.children;
	}

	protected void setInitialFocus(GuiEventListener listener) {
		this.setFocused(listener);
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}

	public void onClose() {
		this.minecraft.setScreen(null);
	}

	/**
	 * Unlike the game's screen, Escape is the only key handled here; Tab and arrow-key focus moves
	 * are absent, so every other key goes straight to the focused child.
	 */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256 && this.shouldCloseOnEsc()) {
			this.onClose();
			return true;
		}
		return super.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		for (Renderable renderable : List.copyOf(this.renderables)) {
			renderable.render(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	/** Renders a frame, then the tooltip of the widget under the mouse, as the game does every frame. */
	public void renderWithTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.tooltip = null;
		this.render(guiGraphics, mouseX, mouseY, partialTick);
		if (this.tooltip != null) {
			guiGraphics.renderTooltip(this.font, this.tooltip, mouseX, mouseY);
		}
	}

	public void setTooltipForNextRenderPass(List<FormattedCharSequence> tooltip) {
		this.tooltip = tooltip;
	}

	public void renderBackground(GuiGraphics guiGraphics) {
	}

	/**
	 * Unlike the game, no menu background is drawn after the blur, and the panorama and blur
	 * methods are empty here.
	 */
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (this.minecraft.level == null) {
			this.renderPanorama(guiGraphics, partialTick);
		}
		this.renderBlurredBackground(partialTick);
	}

	protected void renderPanorama(GuiGraphics guiGraphics, float partialTick) {
	}

	protected void renderBlurredBackground(float partialTick) {
	}
}
