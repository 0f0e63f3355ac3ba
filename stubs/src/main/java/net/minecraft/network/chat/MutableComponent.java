// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	@Override
	public Style getStyle() {
		return this.style;
	}

	public MutableComponent withStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent withStyle(ChatFormatting formatting) {
		return this.withStyle(this.style.applyFormat(formatting));
	}

	public MutableComponent append(Component sibling) {
		this.siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String text) {
		return this.append(Component.literal(text));
	}

	/** The text as shown: translated through the lang files, arguments filled in, siblings appended. */
	@Override
	public String getString() {
		StringBuilder builder = new StringBuilder(this.text != null ? this.text : this.translate());
		for (Component sibling : this.siblings) {
			builder.append(sibling.getString());
		}
		return builder.toString();
	}

	private String translate() {
		String template = Language.getInstance().getOrDefault(this.key);
		Object[] shown = new Object[this.args.length];
		for (int i = 0; i < this.args.length; i++) {
			shown[i] = this.args[i] instanceof Component component ? component.getString() : String.valueOf(this.args[i]);
		}
		try {
			return String.format(template, shown);
		} catch (IllegalFormatException e) {
			return template;
		}
	}

	/**
	 * This stub's toString returns the shown text, the same as getString, whereas the game's
	 * MutableComponent prints a debug form of its contents, style and siblings.
	 */
	@Override
	public String toString() {
		return this.getString();
	}
}
