// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
	Style getStyle();

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent translatable(String key) {
		return new MutableComponent(null, key, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
