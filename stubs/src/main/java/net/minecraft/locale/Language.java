// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/** The en_us translations of every namespace under assets/ on the classpath. */
public class Language {
	/**
	 * Loads once, on the first getInstance, and never reloads, so a later language change has no
	 * effect.
	 */
	private static Language instance;
	private final Map<String, String> storage = new HashMap<>();

	public static Language getInstance() {
		if (instance == null) {
			instance = new Language();
			instance.load();
		}
		return instance;
	}

	public String getOrDefault(String key) {
		return this.storage.getOrDefault(key, key);
	}

	private void load() {
		try {
			Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
			while (roots.hasMoreElements()) {
				URI uri = roots.nextElement().toURI();
				if (uri.getScheme().equals("jar")) {
					FileSystem fileSystem;
					try {
						fileSystem = FileSystems.newFileSystem(uri, Map.of());
					} catch (FileSystemAlreadyExistsException e) {
						fileSystem = FileSystems.getFileSystem(uri);
					}
					this.loadFrom(fileSystem.getPath("assets"));
				} else {
					this.loadFrom(Path.of(uri));
				}
			}
		} catch (Exception e) {
			// Any read or parse failure stops the whole load here, whereas the game logs a bad
			// lang file and goes on.
			throw new IllegalStateException("Unable to read the lang files", e);
		}
	}

	private void loadFrom(Path assets) throws IOException {
		List<Path> namespaces;
		try (Stream<Path> list = Files.list(assets)) {
			namespaces = list.toList();
		}
		for (Path namespace : namespaces) {
			Path file = namespace.resolve("lang/en_us.json");
			if (Files.isRegularFile(file)) {
				try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
					for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
						this.storage.put(entry.getKey(), entry.getValue().getAsString());
					}
				}
			}
		}
	}
}
