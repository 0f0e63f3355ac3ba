// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client;

public class OptionInstance<T> {
	private T value;

	public OptionInstance(T value) {
		this.value = value;
	}

	public T get() {
		return this.value;
	}

	public void set(T value) {
		this.value = value;
	}
}
