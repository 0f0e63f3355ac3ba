/*
 * Shows an entry's full content in a multi-line edit box under its wrapped description, and writes
 * the edit back to the entry only when Done is pressed. The constructor copies the entry's current
 * text into a field, the box's listener keeps that field up to date, and each init rebuilds the
 * box from it, so an edit survives a resize. Pending changes are judged by comparing that field
 * with the entry.
 */
package com.fenveza.collective_common_neoforge.config.screen;

import com.fenveza.collective_common_neoforge.config.DuskConfigEntry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;

/**
 * A scrollable, editable view of an entry's full content: the whole string for
 * a text property, or the one-entry-per-line dump for a list.
 */
public class DuskConfigTextScreen extends DuskConfigBaseScreen {

    private final Screen parent;
    private final DuskConfigEntry entry;

    private List<FormattedCharSequence> descriptionLines = new ArrayList<>();
    /**
     * Holds the edited value between init calls, since init recreates the box from it.
     */
    private String text;
    private int boxX;

    public DuskConfigTextScreen(Screen parent, DuskConfigEntry entry) {
        super(Component.literal(entry.getDisplayName()));
        this.parent = parent;
        this.entry = entry;
        this.text = getEntryText();
    }

    private String getEntryText() {
        return this.entry.isList() ? this.entry.getListLines() : this.entry.getText();
    }

    @Override
    protected void init() {
        super.init();

        // The box is at most 400 wide with a 20 margin each side; for a screen 300 wide it is 260
        // wide at x 20.
        int boxWidth = Math.min(this.width - 40, 400);
        this.boxX = (this.width - boxWidth) / 2;

        this.descriptionLines = this.font.split(FormattedText.of(String.join(" ", this.entry.description)), boxWidth);
        // Description lines are drawn 10 apart from y 30, so the box starts 4 below them; two
        // lines give a box at y 54.
        int boxY = 34 + this.descriptionLines.size() * 10;
        int boxHeight = this.height - boxY - 40;

        MultiLineEditBox box = new MultiLineEditBox(this.font, this.boxX, boxY, boxWidth, boxHeight, Component.empty(), Component.literal(this.entry.getDisplayName()));
        // Lifts the box's character limit so long texts and lists load and edit in full.
        box.setCharacterLimit(Integer.MAX_VALUE);
        box.setValue(this.text);
        box.setValueListener(newValue -> this.text = newValue);
        this.addRenderableWidget(box);
        this.setInitialFocus(box);

        this.addCancelButton(this.width / 2 - 154, this.height - 28);
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> {
            if (this.entry.isList()) {
                this.entry.setListFromLines(this.text);
            }
            else {
                // A single text value holds no line breaks, so each break of any kind becomes a
                // space.
                this.entry.setValue(this.text.replaceAll("\\R", " "));
            }
            this.onClose();
        }).pos(this.width / 2 + 4, this.height - 28).size(150, 20).build());
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // Compares with the entry's live value, so once Done has written the text nothing counts
        // as unsaved.
        return !this.text.equals(getEntryText());
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }

    public void renderBackground(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // With no world loaded the panorama is drawn first; in a world only the blur covers the
        // game view.
        if (this.minecraft.level == null) {
            this.renderPanorama(guiGraphics, partialTick);
        }
        this.renderBlurredBackground(partialTick);
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);

        int y = 30;
        for (FormattedCharSequence line : this.descriptionLines) {
            guiGraphics.drawString(this.font, line, this.boxX, y, 0xFFA0A0A0);
            y += 10;
        }
    }
}
