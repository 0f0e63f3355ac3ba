// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** An image read from PNG data. */
public class NativeImage implements AutoCloseable {
	private BufferedImage image;

	private NativeImage(BufferedImage image) {
		this.image = image;
	}

	public static NativeImage read(InputStream stream) throws IOException {
		BufferedImage image = ImageIO.read(stream);
		if (image == null) {
			throw new IOException("Not an image");
		}
		return new NativeImage(image);
	}

	public int getWidth() {
		return this.image.getWidth();
	}

	public int getHeight() {
		return this.image.getHeight();
	}

	@Override
	public void close() {
		this.image = null;
	}
}
