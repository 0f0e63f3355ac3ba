/*
 * Helpers for strings.
 */
package com.fenveza.collective_common_neoforge.functions;

import java.util.Locale;

public class StringFunctions {

	// "DARK BLUE" gives "Dark Blue": each word's first letter upper case, the rest lower case.
	public static String capitalizeEveryWord(String text) {
		StringBuilder result = new StringBuilder(text.length());
		boolean startOfWord = true;
		for (char character : text.toLowerCase(Locale.ROOT).toCharArray()) {
			if (startOfWord) {
				result.append(Character.toUpperCase(character));
			} else {
				result.append(character);
			}

			startOfWord = Character.isWhitespace(character);
		}

		return result.toString();
	}
}
