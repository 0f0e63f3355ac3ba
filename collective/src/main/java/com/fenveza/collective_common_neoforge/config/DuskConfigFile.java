package com.fenveza.collective_common_neoforge.config;

import com.fenveza.collective_common_neoforge.data.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a mod's config file back into its entries.
 */
public class DuskConfigFile {
	/**
	 * Sets each entry to its value in the file. An entry gets its default where the file gives no
	 * value that it allows, and so does every entry when the file is missing or unreadable, so that
	 * reloading drops any edit. Returns true when the file is missing or lacks an entry, so
	 * DuskConfig.init knows to write it. A file that cannot be parsed returns false and is left for
	 * the user to fix.
	 */
	public static boolean reload(DuskConfigMod configMod) {
		configMod.entries.forEach(DuskConfigEntry::resetValue);
		JsonObject json;
		try {
			json = JsonParser.parseString(Files.readString(configMod.path)).getAsJsonObject();
		} catch (NoSuchFileException e) {
			return true;
		} catch (IOException | RuntimeException e) {
			// Malformed JSON, or JSON that is not an object.
			Constants.LOG.warn("Could not read config file {}", configMod.path, e);
			return false;
		}

		boolean lacksEntry = false;
		for (DuskConfigEntry entry : configMod.entries) {
			JsonElement element = json.get(entry.getName());
			if (element == null) {
				lacksEntry = true;
				continue;
			}

			Object value = getValue(entry, element);
			if (value != null) {
				entry.setValue(value);
			}
		}

		return lacksEntry;
	}

	/** The entry's value for a file property, or null when the property has the wrong JSON kind or a value the entry does not allow. */
	private static Object getValue(DuskConfigEntry entry, JsonElement element) {
		Object current = entry.getValue();
		if (current instanceof List) {
			if (!element.isJsonArray()) {
				return null;
			}

			List<String> items = new ArrayList<>();
			for (JsonElement item : element.getAsJsonArray()) {
				if (!item.isJsonPrimitive() || !item.getAsJsonPrimitive().isString()) {
					return null;
				}
				items.add(item.getAsString());
			}
			return items;
		}

		if (!element.isJsonPrimitive()) {
			return null;
		}

		JsonPrimitive primitive = element.getAsJsonPrimitive();
		// Checked so that, for example, "yes" is not read as false.
		if (current instanceof Boolean) {
			return primitive.isBoolean() ? primitive.getAsBoolean() : null;
		}

		if (current instanceof Enum<?> option) {
			for (Enum<?> constant : option.getDeclaringClass().getEnumConstants()) {
				if (constant.name().equals(primitive.getAsString())) {
					return constant;
				}
			}
			return null;
		}

		// Numbers must be JSON numbers and strings JSON strings. getValueFromText then parses and
		// range-checks numbers, so 1.5 for an int field is refused.
		if (primitive.isNumber() != (current instanceof Number)) {
			return null;
		}
		return entry.getValueFromText(primitive.getAsString());
	}
}
