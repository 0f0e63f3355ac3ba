package com.fenveza.collective_common_neoforge.config.screen;

import java.util.function.IntSupplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

/**
 * Renders a small, opaque colour square with a black border. It has no interaction of its own.
 */
public class DuskConfigSwatch extends AbstractWidget {

    private final IntSupplier colourSupplier;

    public DuskConfigSwatch(int x, int y, int width, int height, IntSupplier colourSupplier) {
        super(x, y, width, height, Component.empty());
        this.colourSupplier = colourSupplier;
        // Inactive, so the swatch ignores clicks and keyboard focus and only displays a colour.
        this.active = false;
    }

    protected void renderWidget(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        int left = getX();
        int top = getY();
        // Black fills the whole area first, and the colour is drawn inset by one pixel on each
        // side over it. That leaves a one-pixel border, so a 20x20 swatch shows an 18x18 colour.
        guiGraphics.fill(left, top, left + width, top + height, 0xFF000000);
        // Use a full alpha byte on the colour so the swatch is fully opaque.
        guiGraphics.fill(left + 1, top + 1, left + width - 1, top + height - 1, 0xFF000000 | colourSupplier.getAsInt());
    }

    protected void updateWidgetNarration(@NotNull NarrationElementOutput narrationElementOutput) {

    }
}
