package com.fenveza.collective_common_neoforge.config;

import com.fenveza.collective_common_neoforge.data.Constants;
import com.fenveza.collective_common_neoforge.services.Services;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for a mod's config. The settings are public static fields of one class, each marked
 * with @DuskConfig.Entry, and the values live in those fields.
 */
public class DuskConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

	/** Marks a public static config field of type boolean, int, double, String, an enum or List<String>. */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface Entry {
		String[] description() default {};

		/** Inclusive bounds for int and double fields. */
		double min() default Double.NEGATIVE_INFINITY;
		double max() default Double.POSITIVE_INFINITY;

		/** For List<String> fields: the registry the ids come from, and a tag to suggest ids from. */
		String registry() default "";
		String filter() default "";

		/** A registry entry that holds one id at most. */
		boolean single() default false;

		/** Registry ids that carry a number, as "id=amount" text. Weights are amounts shown as shares. */
		boolean amounts() default false;
		boolean weights() default false;

		/** A String field holding "r,g,b". */
		boolean rgb() default false;

		/** An int field holding a chat colour id from 0 to 15. */
		boolean chatColour() default false;
	}

	/**
	 * Registers the config class of a mod. The fields' current values become the defaults, then the
	 * file is read, and written when it is missing or lacks an entry.
	 */
	public static void init(String modid, Class<?> configClass) {
		List<DuskConfigEntry> entries = new ArrayList<>();
		// getDeclaredFields gives the declaration order on the usual JVMs, which the editor keeps.
		for (Field field : configClass.getDeclaredFields()) {
			Entry annotation = field.getAnnotation(Entry.class);
			if (annotation != null) {
				entries.add(new DuskConfigEntry(field, annotation));
			}
		}

		DuskConfigMod configMod = new DuskConfigMod(modid, Services.MODLOADER.getConfigDir().resolve(modid + ".json"), entries);
		DuskConfigMod.configMods.put(modid, configMod);

		if (DuskConfigFile.reload(configMod)) {
			write(modid);
		}

		DuskConfigModToggles.configScreenMods.add(modid);
		Services.MODLOADER.registerConfigScreen(modid);
	}

	/** Writes the mod's entries to its file, one property per entry. */
	public static void write(String modid) {
		DuskConfigMod configMod = DuskConfigMod.getConfigMod(modid);
		if (configMod == null) {
			return;
		}

		JsonObject json = new JsonObject();
		for (DuskConfigEntry entry : configMod.entries) {
			// Gson writes enums by constant name and lists as arrays of strings.
			json.add(entry.getName(), GSON.toJsonTree(entry.getValue()));
		}

		try {
			Files.createDirectories(configMod.path.getParent());
			Files.writeString(configMod.path, GSON.toJson(json));
		} catch (IOException e) {
			Constants.LOG.error("Could not write config file {}", configMod.path, e);
		}
	}
}
