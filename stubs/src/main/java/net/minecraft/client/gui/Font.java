// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** Every character is drawn at one fixed width. */
public class Font {
	public static final int CHAR_WIDTH = 6;
	public final int lineHeight = 9;

	public int width(String text) {
		return text.length() * CHAR_WIDTH;
	}

	public int width(FormattedText text) {
		return this.width(text.getString());
	}

	public int width(FormattedCharSequence text) {
		return this.width(text.getString());
	}

	/** The longest start of the text that fits in the width. */
	public String plainSubstrByWidth(String text, int width) {
		return text.substring(0, Math.min(text.length(), Math.max(0, width / CHAR_WIDTH)));
	}

	/** Wraps the text at spaces into lines no wider than the width; a longer word is cut. */
	public List<FormattedCharSequence> split(FormattedText text, int width) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		String line = "";
		for (String word : text.getString().split(" ")) {
			String joined = line.isEmpty() ? word : line + " " + word;
			if (this.width(joined) <= width) {
				line = joined;
				continue;
			}
			if (!line.isEmpty()) {
				lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
			}
			line = word;
			while (this.width(line) > width && width >= CHAR_WIDTH) {
				String head = this.plainSubstrByWidth(line, width);
				lines.add(FormattedCharSequence.forward(head, Style.EMPTY));
				line = line.substring(head.length());
			}
		}
		if (!line.isEmpty()) {
			lines.add(FormattedCharSequence.forward(line, Style.EMPTY));
		}
		return lines;
	}
}
