// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
