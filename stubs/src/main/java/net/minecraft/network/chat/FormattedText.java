// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.network.chat;

public interface FormattedText {
	String getString();

	static FormattedText of(String text) {
		return () -> text;
	}
}
