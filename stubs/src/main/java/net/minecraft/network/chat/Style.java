// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class Style {
	public static final Style EMPTY = new Style(null);

	private final Integer color;

	private Style(Integer color) {
		this.color = color;
	}

	public Integer getColor() {
		return this.color;
	}

	public Style applyFormat(ChatFormatting formatting) {
		return formatting.isColor() ? new Style(formatting.getColor()) : this;
	}
}
