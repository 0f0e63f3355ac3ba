/*
 * Gets a mod's icon bytes from the mod loader service and decodes them into a NativeImage. The
 * image is registered as a dynamic texture under the collective namespace at modicon/<modid>. Each
 * result is cached by mod id, including null when there is no usable icon, so a mod is looked up
 * at most once.
 */
package com.fenveza.collective_common_neoforge.config.screen;

import com.mojang.blaze3d.platform.NativeImage;
import com.fenveza.collective_common_neoforge.services.Services;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

public class DuskConfigModIcons {
	private static final HashMap<String, DuskConfigModIcons> icons = new HashMap<>();

	public final ResourceLocation texture;
	public final int width;
	public final int height;

	private DuskConfigModIcons(ResourceLocation texture, int width, int height) {
		this.texture = texture;
		this.width = width;
		this.height = height;
	}

	/** Returns the icon of the specified mod. Returns null if it has no valid icon. */
	public static DuskConfigModIcons getIcon(String modid) {
		// containsKey is used rather than a null check from get, because null is cached for mods
		// without a valid icon.
		if (icons.containsKey(modid)) {
			return icons.get(modid);
		}

		DuskConfigModIcons icon = loadIcon(modid);
		icons.put(modid, icon);
		return icon;
	}

	private static DuskConfigModIcons loadIcon(String modid) {
		byte[] iconBytes = Services.MODLOADER.getModIcon(modid);
		if (iconBytes == null) {
			return null;
		}

		NativeImage image;
		try {
			image = NativeImage.read(new ByteArrayInputStream(iconBytes));
		}
		catch (IOException ignored) {
			return null;
		}

		// tryBuild yields null when the mod id has characters a resource path cannot hold. The
		// image is closed then, since no texture will take it.
		ResourceLocation texture = ResourceLocation.tryBuild("collective", "modicon/" + modid);
		if (texture == null) {
			image.close();
			return null;
		}

		// Width and height are read before the image is handed to the DynamicTexture.
		DuskConfigModIcons icon = new DuskConfigModIcons(texture, image.getWidth(), image.getHeight());

		Minecraft.getInstance().getTextureManager().register(texture, new DynamicTexture(image));
		return icon;
	}
}
