/*
 * Helpers for colours.
 */
package com.fenveza.collective_common_neoforge.functions;

import net.minecraft.ChatFormatting;

public class ColourFunctions {

	// The chat colour with the id 0 to 15, or null; format codes such as BOLD have no id, and a negative id gives RESET, which is no colour.
	public static ChatFormatting getById(int id) {
		ChatFormatting formatting = ChatFormatting.getById(id);
		if (formatting == null || !formatting.isColor()) {
			return null;
		}

		return formatting;
	}
}
