/*
 * Helpers for colours.
 */
package com.fenveza.collective_common_neoforge.functions;

import net.minecraft.ChatFormatting;

public class ColourFunctions {

	// The chat colour with the id 0 to 15, or null; higher ids are format codes such as BOLD.
	public static ChatFormatting getById(int id) {
		ChatFormatting formatting = ChatFormatting.getById(id);
		if (formatting == null || !formatting.isColor()) {
			return null;
		}

		return formatting;
	}
}
