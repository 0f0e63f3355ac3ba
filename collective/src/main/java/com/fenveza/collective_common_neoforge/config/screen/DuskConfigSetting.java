/*
 * Builds the widgets for one config entry's row on the edit screen. These are an optional side
 * widget (a "..." text button or a colour swatch), one value widget chosen by the entry's kind,
 * and a reset button. Value changes are written straight to the entry, and the owning screen is
 * told through onSettingChanged. isValid reflects the last typed text. The reset button works in
 * two presses and can be cancelled from outside through cancelPendingReset.
 */
package com.fenveza.collective_common_neoforge.config.screen;

import com.fenveza.collective_common_neoforge.config.DuskConfigEntry;
import com.fenveza.collective_common_neoforge.functions.ColourFunctions;
import com.fenveza.collective_common_neoforge.functions.StringFunctions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

public class DuskConfigSetting {

	private final DuskConfigEditScreen screen;
	public final DuskConfigEntry entry;
	public final List<AbstractWidget> widgets = new ArrayList<>();
	private final AbstractWidget valueWidget;
	private final Button resetButton;

	private boolean resetPending = false;
	public boolean isValid = true;

	public DuskConfigSetting(DuskConfigEditScreen screen, DuskConfigEntry entry, int screenWidth) {
		this.screen = screen;
		this.entry = entry;

		// The value area is 150 px wide and ends 10 px from the right edge. A side widget at
		// screenWidth - 30 takes 25 px of it (20 wide plus a 5 px gap). For example, a width of
		// 400 puts a text entry's value at x=240, 125 wide.
		int valueX = screenWidth - 160;
		int valueWidth = 150;

		if (entry.isText()) {
			this.widgets.add(Button.builder(Component.literal("..."), button -> Minecraft.getInstance().setScreen(new DuskConfigTextScreen(screen, entry))).pos(screenWidth - 30, 0).size(20, 20).build());

			valueWidth -= 25;
		} else if (entry.isRgb()) {
			this.widgets.add(new DuskConfigSwatch(screenWidth - 30, 0, 20, 20, entry::getRgbColour));

			valueWidth -= 25;
		}

		// The order of branches matters. Registry, rgb and list entries open a separate screen.
		// Booleans, options and chat colours cycle forward on one press and backward on the other.
		// Everything else gets a text box.
		if (entry.hasRegistry() || entry.isRgb() || entry.isList()) {
			this.valueWidget = new DuskConfigButton(valueX, 0, valueWidth, 20, this.getButtonLabel(), button -> this.openValueScreen());
		} else if (entry.isBoolean() || entry.hasOptions() || entry.isChatColour()) {
			this.valueWidget = new DuskConfigButton(valueX, 0, valueWidth, 20, this.getButtonLabel(), button -> this.cycleValue(false), button -> this.cycleValue(true));
		} else {
			int boxWidth = valueWidth;
			// Ranged entries get a narrower box so a range label fits beside it.
			if (entry.hasRange()) {
				boxWidth = 75;
				this.widgets.add(new DuskConfigRangeLabel(screenWidth - 81, 71, entry));
			}

			EditBox editBox = new EditBox(Minecraft.getInstance().font, valueX, 0, boxWidth, 20, Component.translatable("options.generic_value"));
			editBox.setMaxLength(Integer.MAX_VALUE);
			editBox.setValue(entry.getText());
			editBox.setResponder(this::onTextChanged);
			this.valueWidget = editBox;
		}

		// The tooltip flag is read only once, when the row is built.
		if (DuskConfigEditScreen.showTooltips && !entry.description.isEmpty()) {
			this.valueWidget.setTooltip(Tooltip.create(Component.literal(String.join(" ", entry.description))));
		}

		this.resetButton = new DuskConfigButton(screenWidth - 205, 0, 40, 20, this.getResetLabel(), button -> this.pressReset());
		this.updateResetButton();

		// The value widget and reset button are added after any side widget or range label.
		this.widgets.add(this.valueWidget);
		this.widgets.add(this.resetButton);
	}

	private Component getButtonLabel() {
		if (this.entry.hasRegistry()) {
			List<String> idList = this.entry.getIdList();
			// An empty registry list shows "none". Single mode shows the first id's name;
			// otherwise the label shows the count of ids.
			if (idList.isEmpty()) {
				return Component.translatable("gui.none").withStyle(ChatFormatting.GRAY);
			}

			if (this.entry.single) {
				return Component.literal(DuskConfigRegistryIds.getName(this.entry.registry, idList.get(0)));
			}

			return DuskConfigRegistryIds.getAmountLabel(this.entry.registry, idList.size());
		}

		if (this.entry.isList()) {
			if (this.entry.getText().isEmpty()) {
				return Component.translatable("gui.none").withStyle(ChatFormatting.GRAY);
			}

			return Component.literal(this.entry.getText());
		}

		if (this.entry.hasOptions()) {
			return Component.literal(this.entry.getOptionLabel(this.entry.getOption()));
		}

		if (this.entry.isRgb()) {
			return Component.literal(this.entry.getText().replace(",", ", "));
		}

		if (this.entry.isChatColour()) {
			// A colour id that ColourFunctions doesn't recognise is shown as its raw number.
			ChatFormatting colour = ColourFunctions.getById((int) this.entry.getValue());
			if (colour == null) {
				return Component.literal(String.valueOf(this.entry.getValue()));
			}

			return Component.literal(StringFunctions.capitalizeEveryWord(colour.name().replace("_", " "))).withStyle(colour);
		}

		// Reached only when no earlier branch matched, so the value is read as a boolean.
		if ((boolean) this.entry.getValue()) {
			return Component.translatable("gui.yes").withStyle(ChatFormatting.GREEN);
		} else {
			return Component.translatable("gui.no").withStyle(ChatFormatting.RED);
		}
	}

	private void openValueScreen() {
		if (this.entry.hasRegistry()) {
			Minecraft.getInstance().setScreen(new DuskConfigRegistryScreen(this.screen, this.entry));
		} else if (this.entry.isList()) {
			Minecraft.getInstance().setScreen(new DuskConfigTextScreen(this.screen, this.entry));
		} else {
			Minecraft.getInstance().setScreen(new DuskConfigColourScreen(this.screen, this.entry));
		}
	}

	private void cycleValue(boolean backwards) {
		if (this.entry.hasOptions()) {
			if (backwards) {
				this.entry.setOption(this.entry.getPreviousOption());
			} else {
				this.entry.setOption(this.entry.getNextOption());
			}
		} else if (this.entry.isChatColour()) {
			// Chat colours wrap over 16 values. Stepping back adds 15, which is -1 modulo 16, so 0
			// goes to 15 without a negative remainder.
			int step = 1;
			if (backwards) {
				step = 15;
			}

			this.entry.setValue(((int) this.entry.getValue() + step) % 16);
		} else {
			this.entry.setValue(!(boolean) this.entry.getValue());
		}

		this.valueWidget.setMessage(this.getButtonLabel());
		this.screen.onSettingChanged();
	}

	private void onTextChanged(String text) {
		// A null parse marks the text invalid. The entry then keeps its last valid value and the
		// text turns red, but the screen is still notified so it can read isValid.
		Object value = this.entry.getValueFromText(text);
		this.isValid = value != null;

		if (this.isValid) {
			this.entry.setValue(value);
			((EditBox) this.valueWidget).setTextColor(0xFFFFFFFF);
		} else {
			((EditBox) this.valueWidget).setTextColor(0xFFFF7777);
		}

		this.screen.onSettingChanged();
	}

	private Component getResetLabel() {
		if (this.resetPending) {
			return Component.literal("✔").withStyle(ChatFormatting.RED);
		}

		return Component.translatable("controls.reset").withStyle(ChatFormatting.RED);
	}

	private void pressReset() {
		// The first press only arms the button and shows the confirm mark; the second press resets
		// the value.
		if (!this.resetPending) {
			this.resetPending = true;
			this.resetButton.setMessage(this.getResetLabel());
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
		this.resetButton.setMessage(this.getResetLabel());
	}

	private void resetValue() {
		this.entry.resetValue();

		// An edit box is refilled with the default text, while the button-based widgets only need
		// a new label.
		if (this.valueWidget instanceof EditBox editBox) {
			editBox.setValue(this.entry.getText());
		} else {
			this.valueWidget.setMessage(this.getButtonLabel());
		}

		this.screen.onSettingChanged();
	}

	public void updateResetButton() {
		// Disabled while the entry equals its default. This class calls it only from the
		// constructor.
		this.resetButton.active = !this.entry.isDefault();
	}

}
