// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft;

import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Util {
	private static final Logger LOGGER = LoggerFactory.getLogger("Minecraft");

	public static OS getPlatform() {
		return OS.LINUX;
	}

	public static String makeDescriptionId(String type, net.minecraft.resources.ResourceLocation id) {
		return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}

	public enum OS {
		LINUX, WINDOWS, OSX, UNKNOWN;

		/** There is no desktop here, so the link is only logged. */
		public void openUri(URI uri) {
			LOGGER.info("Opening {}", uri);
		}

		public void openUri(String uri) {
			this.openUri(URI.create(uri));
		}
	}
}
