// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package com.mojang.blaze3d.vertex;

/** The transforms only matter to a renderer, so none are kept. */
public class PoseStack {
	public void pushPose() {
	}

	public void popPose() {
	}

	public void translate(float x, float y, float z) {
	}

	public void scale(float x, float y, float z) {
	}
}
