// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.core;

public interface Holder<T> {
	T value();

	static <T> Holder<T> direct(T value) {
		return () -> value;
	}
}
