// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client;

public class Options {
	/** 0 is auto: the largest scale the window allows. */
	private final OptionInstance<Integer> guiScale = new OptionInstance<>(0);

	public OptionInstance<Integer> guiScale() {
		return this.guiScale;
	}
}
