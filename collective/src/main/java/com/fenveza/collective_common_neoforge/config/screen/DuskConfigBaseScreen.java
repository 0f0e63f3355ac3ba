package com.fenveza.collective_common_neoforge.config.screen;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * What the editor screens share: a Cancel button that asks for a second press while there are
 * unsaved changes, and the GUI scale option.
 */
public abstract class DuskConfigBaseScreen extends Screen {
	private Button cancelButton;
	private boolean cancelPending = false;

	protected DuskConfigBaseScreen(Component title) {
		super(title);
	}

	protected abstract boolean hasUnsavedChanges();

	protected void addCancelButton(int x, int y) {
		this.cancelButton = this.addRenderableWidget(new DuskConfigButton(x, y, 150, 20, this.getCancelLabel(), button -> this.pressCancel()));
	}

	private Component getCancelLabel() {
		if (this.cancelPending) {
			return Component.literal("✔").withStyle(ChatFormatting.RED);
		}

		return CommonComponents.GUI_CANCEL;
	}

	/**
	 * With nothing unsaved the screen closes at once. Otherwise the first press only shows the
	 * check mark, and the second press closes it.
	 */
	private void pressCancel() {
		if (this.cancelPending || !this.hasUnsavedChanges()) {
			this.cancelPending = false;
			this.onClose();
			return;
		}

		this.cancelPending = true;
		this.cancelButton.setMessage(this.getCancelLabel());
	}

	/** Steps the GUI scale through auto (0) and every scale the window allows, wrapping at both ends. */
	protected void cycleGuiScale(boolean backwards) {
		int scaleCount = this.minecraft.getWindow().calculateScale(0, false) + 1;
		int step = backwards ? -1 : 1;
		this.minecraft.options.guiScale().set(Math.floorMod(this.minecraft.options.guiScale().get() + step, scaleCount));
		// Lays this screen out again at the new scale.
		this.minecraft.resizeDisplay();
	}

	protected Component getGuiScaleLabel() {
		int guiScale = this.minecraft.options.guiScale().get();
		if (guiScale == 0) {
			return Component.translatable("options.guiScale.auto");
		}

		return Component.literal(String.valueOf(guiScale));
	}
}
