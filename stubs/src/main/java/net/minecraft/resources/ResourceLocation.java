// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.resources;

/** A namespaced id such as minecraft:stone. */
public final class ResourceLocation {
	private final String namespace;
	private final String path;

	private ResourceLocation(String namespace, String path) {
		this.namespace = namespace;
		this.path = path;
	}

	public static boolean isValidNamespace(String namespace) {
		return namespace.matches("[a-z0-9_.-]*");
	}

	public static boolean isValidPath(String path) {
		return path.matches("[a-z0-9_./-]*");
	}

	/** Null where the game refuses the namespace or the path. */
	public static ResourceLocation tryBuild(String namespace, String path) {
		return isValidNamespace(namespace) && isValidPath(path) ? new ResourceLocation(namespace, path) : null;
	}

	public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
		ResourceLocation location = tryBuild(namespace, path);
		if (location == null) {
			throw new IllegalArgumentException("Non [a-z0-9_.-] character in id " + namespace + ":" + path);
		}
		return location;
	}

	public static ResourceLocation withDefaultNamespace(String path) {
		return fromNamespaceAndPath("minecraft", path);
	}

	/** "ns:path", or "path" in the minecraft namespace; null where it is not a valid id. */
	public static ResourceLocation tryParse(String id) {
		int colon = id.indexOf(':');
		return colon < 0 ? tryBuild("minecraft", id) : tryBuild(id.substring(0, colon), id.substring(colon + 1));
	}

	public static ResourceLocation parse(String id) {
		ResourceLocation location = tryParse(id);
		if (location == null) {
			throw new IllegalArgumentException("Not a valid id: " + id);
		}
		return location;
	}

	public String getNamespace() {
		return this.namespace;
	}

	public String getPath() {
		return this.path;
	}

	@Override
	public String toString() {
		return this.namespace + ":" + this.path;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ResourceLocation location && location.namespace.equals(this.namespace) && location.path.equals(this.path);
	}

	@Override
	public int hashCode() {
		return 31 * this.namespace.hashCode() + this.path.hashCode();
	}
}
