package com.fenveza.collective_common_neoforge.config.screen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/**
 * A button with an optional second action for the right mouse button, such as cycling a value
 * backwards. With one action the right button does nothing.
 */
public class DuskConfigButton extends Button {
	private final OnPress onRightPress;

	public DuskConfigButton(int x, int y, int width, int height, Component label, OnPress onPress) {
		this(x, y, width, height, label, onPress, null);
	}

	public DuskConfigButton(int x, int y, int width, int height, Component label, OnPress onPress, OnPress onRightPress) {
		super(x, y, width, height, label, onPress, DEFAULT_NARRATION);
		this.onRightPress = onRightPress;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && this.onRightPress != null && this.clicked(mouseX, mouseY)) {
			this.onRightPress.onPress(this);
			return true;
		}

		return super.mouseClicked(mouseX, mouseY, button);
	}
}
