// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/** A line of text ready to draw; here it only keeps its characters. */
public interface FormattedCharSequence {
	String getString();

	static FormattedCharSequence forward(String text, Style style) {
		return () -> text;
	}
}
