// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
	public static void enableBlend() {
	}

	public static void disableBlend() {
	}
}
