// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/** A one-line text box: typing goes in at the cursor while it is focused, and every change reaches the responder. */
public class EditBox extends AbstractWidget {
	/**
	 * Keeps only a cursor, with no selection, editable flag, text filter or scrolling, all of
	 * which the game's box has.
	 */
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private int cursor;
	private int textColor = 0xE0E0E0;
	private Component hint;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String text) {
		this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
		this.cursor = this.value.length();
		this.onValueChange();
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		if (this.value.length() > maxLength) {
			this.setValue(this.value);
		}
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public void setHint(Component hint) {
		this.hint = hint;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/** The colour the text is drawn in (stand-in only: the game keeps it private). */
	public int getTextColor() {
		return this.textColor;
	}

	public int getInnerWidth() {
		return this.width - 8;
	}

	/**
	 * Unlike the game, which cuts the text to the room left, an insert that would pass maxLength
	 * is dropped whole.
	 */
	public void insertText(String text) {
		String inserted = this.value.substring(0, this.cursor) + text + this.value.substring(this.cursor);
		if (inserted.length() <= this.maxLength) {
			this.value = inserted;
			this.cursor += text.length();
			this.onValueChange();
		}
	}

	private void onValueChange() {
		if (this.responder != null) {
			this.responder.accept(this.value);
		}
	}

	private boolean canConsumeInput() {
		return this.visible && this.isFocused();
	}

	/**
	 * Unlike the game, the section sign gets through; only control characters and delete are
	 * refused.
	 */
	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		if (!this.canConsumeInput() || codePoint < ' ' || codePoint == 127) {
			return false;
		}
		this.insertText(Character.toString(codePoint));
		return true;
	}

	/** Backspace, delete, and the arrow, home and end keys. */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (!this.canConsumeInput()) {
			return false;
		}
		switch (keyCode) {
			case 259 -> this.deleteAt(this.cursor - 1);
			case 261 -> this.deleteAt(this.cursor);
			case 262 -> this.cursor = Math.min(this.value.length(), this.cursor + 1);
			case 263 -> this.cursor = Math.max(0, this.cursor - 1);
			case 268 -> this.cursor = 0;
			case 269 -> this.cursor = this.value.length();
			default -> {
				return false;
			}
		}
		return true;
	}

	private void deleteAt(int index) {
		if (index >= 0 && index < this.value.length()) {
			this.value = this.value.substring(0, index) + this.value.substring(index + 1);
			this.cursor = index;
			this.onValueChange();
		}
	}

	@Override
	protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (this.value.isEmpty() && !this.isFocused() && this.hint != null) {
			guiGraphics.drawString(this.font, this.hint, this.getX() + 4, this.getY() + 6, this.textColor);
		} else {
			guiGraphics.drawString(this.font, this.font.plainSubstrByWidth(this.value, this.getInnerWidth()), this.getX() + 4, this.getY() + 6, this.textColor);
		}
	}

	@Override
	protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
	}
}
