/*
 * A list row that places each of its widgets at the row's y, draws them, and then draws a left
 * label trimmed to end before the leftmost widget. fitLabel is static and is also used to trim
 * hints elsewhere. The same widget list is returned for both child lists.
 */
package com.fenveza.collective_common_fabric.config.screen;

import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4265;
import net.minecraft.class_6379;

import org.jetbrains.annotations.NotNull;

public class DuskConfigRow extends class_4265.class_4266<DuskConfigRow> {

    private final String label;
    private final List<class_339> widgets;

    public DuskConfigRow(String label, List<class_339> widgets) {
        this.label = label;
        this.widgets = widgets;
    }

    @Override
    public void method_25343(@NotNull class_332 guiGraphics, int index, int y, int x, int width, int height,
                       int mouseX, int mouseY, boolean hovered, float partialTick) {
        // labelSpace ends up as the smallest widget x minus 18. With no widgets it stays
        // Integer.MAX_VALUE and the label is never trimmed.
        int labelSpace = Integer.MAX_VALUE;
        for (class_339 widget : this.widgets) {
            widget.method_46419(y);
            widget.method_25394(guiGraphics, mouseX, mouseY, partialTick);

            labelSpace = Math.min(labelSpace, widget.method_46426() - 18);
        }

        class_327 font = class_310.method_1551().field_1772;
        guiGraphics.method_25303(font, fitLabel(font, this.label, labelSpace), 12, y + 5, 0xFFFFFFFF);
    }

    /**
     * Keeps a label that fits. Otherwise it trims the label to the width left after "..." and
     * appends "...". For example, width 100 with a 9-pixel ellipsis trims to 91 pixels. Math.max
     * stops the trim width going negative.
     */
    public static String fitLabel(class_327 font, String label, int width) {
        if (font.method_1727(label) <= width) {
            return label;
        }
        return font.method_27523(label, Math.max(0, width - font.method_1727("..."))) + "...";
    }

    @Override
    public @NotNull List<? extends class_364> method_25396() {
        return this.widgets;
    }

    @Override
    public @NotNull List<? extends class_6379> method_37025() {
        return this.widgets;
    }
}
