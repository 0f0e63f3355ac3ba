// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Tooltip {
	private final Component message;

	private Tooltip(Component message) {
		this.message = message;
	}

	public static Tooltip create(Component message) {
		return new Tooltip(message);
	}

	/** The tooltip's lines, wrapped at 170 pixels as the game does. */
	public List<FormattedCharSequence> toCharSequence(Minecraft minecraft) {
		return minecraft.font.split(this.message, 170);
	}
}
