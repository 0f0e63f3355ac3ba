/*
 * Joins and splits the '|'-separated parts of id entry values, such as coordinates "1|2|3" or
 * amount ranges "2|6".
 */
package com.fenveza.collective_common_neoforge.objects;

import java.util.List;

public class IdBounds {

	public static String joinParts(List<String> parts) {
		return String.join("|", parts);
	}

	// Each part is stripped, so "1 | 2" gives "1" and "2" ready for Integer.parseInt.
	public static String[] splitParts(String text) {
		String[] parts = text.split("\\|", -1);
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].strip();
		}

		return parts;
	}
}
