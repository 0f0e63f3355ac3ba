// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft;

public enum ChatFormatting {
	BLACK(0, 0x000000), DARK_BLUE(1, 0x0000AA), DARK_GREEN(2, 0x00AA00), DARK_AQUA(3, 0x00AAAA), DARK_RED(4, 0xAA0000), DARK_PURPLE(5, 0xAA00AA), GOLD(6, 0xFFAA00), GRAY(7, 0xAAAAAA),
	DARK_GRAY(8, 0x555555), BLUE(9, 0x5555FF), GREEN(10, 0x55FF55), AQUA(11, 0x55FFFF), RED(12, 0xFF5555), LIGHT_PURPLE(13, 0xFF55FF), YELLOW(14, 0xFFFF55), WHITE(15, 0xFFFFFF),
	OBFUSCATED(-1, null), BOLD(-1, null), STRIKETHROUGH(-1, null), UNDERLINE(-1, null), ITALIC(-1, null), RESET(-1, null);

	private final int id;
	private final Integer color;

	ChatFormatting(int id, Integer color) {
		this.id = id;
		this.color = color;
	}

	public int getId() {
		return this.id;
	}

	public Integer getColor() {
		return this.color;
	}

	public boolean isColor() {
		return this.color != null;
	}

	/** The formatting with that id; a negative id gives RESET, an unknown one null. */
	public static ChatFormatting getById(int id) {
		if (id < 0) {
			return RESET;
		}
		for (ChatFormatting formatting : values()) {
			if (formatting.id == id) {
				return formatting;
			}
		}
		return null;
	}
}
