/*
 * Builds the widgets for one config entry: a value widget chosen by the entry's kind, an optional
 * side widget, and a reset button that needs two presses. Registry, RGB and list entries get a
 * button that opens another screen; booleans, options and chat colours cycle in place; every other
 * kind gets an edit box that is parsed on each change. Every change writes to the entry and then
 * calls screen.onSettingChanged.
 */
package com.fenveza.collective_common_fabric.config.screen;

import com.fenveza.collective_common_fabric.config.DuskConfigEntry;
import com.fenveza.collective_common_fabric.functions.ColourFunctions;
import com.fenveza.collective_common_fabric.functions.StringFunctions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

public class DuskConfigSetting {

    private final DuskConfigEditScreen screen;
    public final DuskConfigEntry entry;

    /**
     * Widgets in the order added: the "..." button, swatch or range label, then the value widget
     * and finally the reset button.
     */
    public final List<class_339> widgets = new ArrayList<>();
    private final class_339 valueWidget;
    private final class_4185 resetButton;

    /**
     * Set by the first reset press; the second press resets the value. cancelPendingReset lets
     * callers clear it.
     */
    private boolean resetPending = false;

    /**
     * False while the edit box holds text that getValueFromText rejects. The entry keeps its last
     * valid value meanwhile.
     */
    public boolean isValid = true;

    public DuskConfigSetting(DuskConfigEditScreen screen, DuskConfigEntry entry, int screenWidth) {
        this.screen = screen;
        this.entry = entry;

        // The value widget starts 160 pixels from the right and is 150 wide. Text and RGB entries
        // give 25 of that to a 20-pixel side widget at width minus 30.
        int valueX = screenWidth - 160;
        int valueWidth = 150;

        if (entry.isText()) {
            this.widgets.add(class_4185.method_46430(class_2561.method_43470("..."), (button) -> class_310.method_1551().
                    method_1507(new DuskConfigTextScreen(screen, entry))).method_46433(screenWidth - 30, 0).method_46437(20, 20).method_46431());

            valueWidth -= 25;
        }
        else if (entry.isRgb()) {
            this.widgets.add(new DuskConfigSwatch(screenWidth - 30, 0, 20, 20, entry::getRgbColour));

            valueWidth -= 25;
        }

        // Registry, RGB and list entries are checked first, so an RGB entry always gets the
        // screen-opening button.
        if (entry.hasRegistry() || entry.isRgb() || entry.isList()) {
            this.valueWidget = new DuskConfigButton(valueX, 0, valueWidth, 20, this.getButtonLabel(),
                    (button) -> this.openValueScreen());
        }
        else if (entry.isBoolean() || entry.hasOptions() || entry.isChatColour()) {
            this.valueWidget = new DuskConfigButton(valueX, 0, valueWidth, 20, this.getButtonLabel(),
                    (button) -> this.cycleValue(false), (button) -> this.cycleValue(true));
        }
        else {
            int boxWidth = valueWidth;
            if (entry.hasRange()) {
                // Ranged boxes end at width minus 85, just left of the range label at width minus
                // 81.
                boxWidth = 75;

                this.widgets.add(new DuskConfigRangeLabel(screenWidth - 81, 71, entry));
            }

            class_342 editBox = new class_342(class_310.method_1551().field_1772, valueX, 0, boxWidth, 20, class_2561.method_43471("options.generic_value"));
            editBox.method_1880(Integer.MAX_VALUE);
            editBox.method_1852(entry.getText());
            editBox.method_1863(this::onTextChanged);

            this.valueWidget = editBox;
        }

        if (DuskConfigEditScreen.showTooltips && !entry.description.isEmpty()) {
            // Description lines are joined with spaces into one tooltip.
            this.valueWidget.method_47400(class_7919.method_47407(class_2561.method_43470(String.join(" ", entry.description))));
        }

        // 40 wide at width minus 205, so it ends 5 pixels before the value widget.
        this.resetButton = new DuskConfigButton(screenWidth - 205, 0, 40, 20, this.getResetLabel(),
                (button) -> this.pressReset());
        // Disabled while the entry is at its default. The method is public because nothing else in
        // this class calls it after a change.
        this.updateResetButton();

        this.widgets.add(this.valueWidget);
        this.widgets.add(this.resetButton);
    }

    private class_2561 getButtonLabel() {
        // Kinds are checked in this order: registry, list, options, RGB, chat colour. Only when
        // none of them applies is getValue cast to boolean.
        if (this.entry.hasRegistry()) {
            List<String> idList = this.entry.getIdList();
            if (idList.isEmpty()) {
                return class_2561.method_43471("gui.none").method_27692(class_124.field_1080);
            }
            if (this.entry.single) {
                return class_2561.method_43470(DuskConfigRegistryIds.getName(this.entry.registry, idList.get(0)));
            }

            return DuskConfigRegistryIds.getAmountLabel(this.entry.registry, idList.size());
        }
        if (this.entry.isList()) {
            if (this.entry.getText().isEmpty()) {
                return class_2561.method_43471("gui.none").method_27692(class_124.field_1080);
            }
            return class_2561.method_43470(this.entry.getText());
        }
        if (this.entry.hasOptions()) {
            return class_2561.method_43470(this.entry.getOptionLabel(this.entry.getOption()));
        }
        if (this.entry.isRgb()) {
            // For example, "255,0,0" shows as "255, 0, 0".
            return class_2561.method_43470(this.entry.getText().replace(",", ", "));
        }
        if (this.entry.isChatColour()) {
            // An unknown colour number is shown as the raw number.
            class_124 colour = ColourFunctions.getById((int) this.entry.getValue());
            if (colour == null) {
                return class_2561.method_43470(String.valueOf(this.entry.getValue()));
            }

            // The enum name, with underscores as spaces, goes through capitalizeEveryWord and is
            // drawn in that colour.
            return class_2561.method_43470(StringFunctions.capitalizeEveryWord(colour.name().replace("_", " ")))
                    .method_27692(colour);
        }
        if ((boolean) this.entry.getValue()) {
            return class_2561.method_43471("gui.yes").method_27692(class_124.field_1060);
        }
        return class_2561.method_43471("gui.no").method_27692(class_124.field_1061);
    }

    private void openValueScreen() {
        // Only registry, list and RGB entries use this method, so the last branch opens the colour
        // screen for RGB.
        if (this.entry.hasRegistry()) {
            class_310.method_1551().method_1507(new DuskConfigRegistryScreen(this.screen, this.entry));
        }
        else if (this.entry.isList()) {
            class_310.method_1551().method_1507(new DuskConfigTextScreen(this.screen, this.entry));
        }
        else {
            class_310.method_1551().method_1507(new DuskConfigColourScreen(this.screen, this.entry));
        }
    }

    private void cycleValue(boolean backwards) {
        if (this.entry.hasOptions()) {
            if (backwards) {
                this.entry.setOption(this.entry.getPreviousOption());
            }
            else {
                this.entry.setOption(this.entry.getNextOption());
            }
        }
        else if (this.entry.isChatColour()) {
            // Stepping by 15 modulo 16 moves one colour backwards.
            int step = 1;
            if (backwards) {
                step = 15;
            }

            // For example, 15 forward gives 0, and 0 backward gives 15.
            this.entry.setValue(((int) this.entry.getValue() + step) % 16);
        }
        else {
            this.entry.setValue(!(boolean) this.entry.getValue());
        }

        this.valueWidget.method_25355(this.getButtonLabel());
        this.screen.onSettingChanged();
    }

    private void onTextChanged(String text) {
        // A null result marks the text invalid. The entry is only written for valid text, but
        // onSettingChanged is called in both cases.
        Object value = this.entry.getValueFromText(text);

        this.isValid = value != null;
        if (this.isValid) {
            this.entry.setValue(value);
            ((class_342) this.valueWidget).method_1868(0xFFFFFFFF);
        }
        else {
            ((class_342) this.valueWidget).method_1868(0xFFFF7777);
        }

        this.screen.onSettingChanged();
    }

    private class_2561 getResetLabel() {
        if (this.resetPending) {
            return class_2561.method_43470("✔").method_27692(class_124.field_1061);
        }
        return class_2561.method_43471("controls.reset").method_27692(class_124.field_1061);
    }

    private void pressReset() {
        // The first press only arms the button and shows the tick; the second disarms it and
        // resets the value.
        if (!this.resetPending) {
            this.resetPending = true;

            this.resetButton.method_25355(this.getResetLabel());

            return;
        }

        this.cancelPendingReset();
        this.resetValue();
    }

    public boolean isResetPending() {
        return this.resetPending;
    }

    public void cancelPendingReset() {
        this.resetPending = false;

        this.resetButton.method_25355(this.getResetLabel());
    }

    private void resetValue() {
        this.entry.resetValue();

        // Edit boxes get the reset value as text; buttons get a fresh label instead.
        if (this.valueWidget instanceof class_342 editBox) {
            editBox.method_1852(this.entry.getText());
        }
        else {
            this.valueWidget.method_25355(this.getButtonLabel());
        }

        this.screen.onSettingChanged();
    }

    public void updateResetButton() {
        this.resetButton.field_22763 = !this.entry.isDefault();
    }
}
