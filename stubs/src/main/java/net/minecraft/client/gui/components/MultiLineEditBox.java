// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A text area: typing, Enter and backspace work at the end of the text while it is focused. */
public class MultiLineEditBox extends AbstractWidget {
	/**
	 * Lines break only at newlines, never at the box's width as in the game.
	 */
	private final Font font;
	private final Component placeholder;
	private String value = "";
	private int characterLimit = Integer.MAX_VALUE;
	private Consumer<String> valueListener = value -> {
	};

	public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
		super(x, y, width, height, message);
		this.font = font;
		this.placeholder = placeholder;
	}

	public void setCharacterLimit(int characterLimit) {
		this.characterLimit = characterLimit;
	}

	public void setValueListener(Consumer<String> valueListener) {
		this.valueListener = valueListener;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value.length() > this.characterLimit ? value.substring(0, this.characterLimit) : value;
		this.valueListener.accept(this.value);
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		if (!this.visible || !this.isFocused() || codePoint < ' ' || this.value.length() >= this.characterLimit) {
			return false;
		}
		this.setValue(this.value + codePoint);
		return true;
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (!this.visible || !this.isFocused()) {
			return false;
		}
		if (keyCode == 257 && this.value.length() < this.characterLimit) {
			this.setValue(this.value + "\n");
			return true;
		}
		if (keyCode == 259 && !this.value.isEmpty()) {
			this.setValue(this.value.substring(0, this.value.length() - 1));
			return true;
		}
		return false;
	}

	@Override
	protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Unlike the game, the placeholder shows even while focused; the game needs the box empty
		// and unfocused.
		if (this.value.isEmpty()) {
			guiGraphics.drawString(this.font, this.placeholder, this.getX() + 4, this.getY() + 4, -1);
		}
		int y = this.getY() + 4;
		for (String line : this.value.split("\n", -1)) {
			guiGraphics.drawString(this.font, line, this.getX() + 4, y, -1);
			y += this.font.lineHeight;
		}
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
	}
}
