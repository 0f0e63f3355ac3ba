// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package com.mojang.blaze3d.platform;

/** The game window's size in pixels, and the GUI scale that divides it. */
public class Window {
	private final int width;
	private final int height;
	private double guiScale = 1;

	public Window(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** The asked scale, capped at the largest that leaves the GUI at least 320x240; 0 asks for that largest. */
	public int calculateScale(int guiScale, boolean forceUnicode) {
		int scale = 1;
		while (scale != guiScale && scale < this.width && scale < this.height && this.width / (scale + 1) >= 320 && this.height / (scale + 1) >= 240) {
			scale++;
		}
		return scale;
	}

	public void setGuiScale(double guiScale) {
		this.guiScale = guiScale;
	}

	public int getGuiScaledWidth() {
		return (int) Math.ceil(this.width / this.guiScale);
	}

	public int getGuiScaledHeight() {
		return (int) Math.ceil(this.height / this.guiScale);
	}
}
