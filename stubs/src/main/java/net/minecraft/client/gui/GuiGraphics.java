// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

/** Draws nothing: it keeps, in order, the text that it is asked to draw. */
public class GuiGraphics {
	private final PoseStack pose = new PoseStack();
	private final List<String> drawnText = new ArrayList<>();

	/** The text drawn so far, in order (stand-in only). */
	public List<String> getDrawnText() {
		return this.drawnText;
	}

	public PoseStack pose() {
		return this.pose;
	}

	public int drawString(Font font, String text, int x, int y, int colour) {
		this.drawnText.add(text);
		return x + font.width(text);
	}

	public int drawString(Font font, Component text, int x, int y, int colour) {
		return this.drawString(font, text.getString(), x, y, colour);
	}

	public int drawString(Font font, FormattedCharSequence text, int x, int y, int colour) {
		return this.drawString(font, text.getString(), x, y, colour);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int colour) {
		this.drawString(font, text, x - font.width(text) / 2, y, colour);
	}

	public void renderTooltip(Font font, List<FormattedCharSequence> lines, int mouseX, int mouseY) {
		for (FormattedCharSequence line : lines) {
			this.drawString(font, line, mouseX, mouseY, -1);
		}
	}

	public void fill(int minX, int minY, int maxX, int maxY, int colour) {
	}

	public void renderItem(ItemStack stack, int x, int y) {
	}

	public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
	}

	public void blit(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
	}
}
