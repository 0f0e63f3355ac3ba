/*
 * Helpers for config values.
 */
package com.fenveza.collective_common_neoforge.functions;

import java.util.regex.Pattern;

public class ConfigFunctions {

	// Whether the id matches the id list entry, ignoring case; '*' in the entry matches any run of
	// characters, so "minecraft:*_log" matches "minecraft:oak_log".
	public static boolean isInIdList(String entry, String id) {
		// Plain entries skip the regex, since the screen calls this once per registry id.
		if (!entry.contains("*")) {
			return entry.equalsIgnoreCase(id);
		}

		StringBuilder regex = new StringBuilder();
		// The -1 limit keeps empty pieces, so a trailing '*' still adds its ".*".
		String[] pieces = entry.split("\\*", -1);
		for (int i = 0; i < pieces.length; i++) {
			if (i > 0) {
				regex.append(".*");
			}

			// Quoting keeps characters such as '.' literal.
			regex.append(Pattern.quote(pieces[i]));
		}

		return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL).matcher(id).matches();
	}
}
