// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui.components.events;

import java.util.List;

/** Hands clicks to the first child that takes them, and keys and characters to the focused child. */
public interface ContainerEventHandler extends GuiEventListener {
	List<? extends GuiEventListener> children();

	GuiEventListener getFocused();

	void setFocused(GuiEventListener focused);

	@Override
	default boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : List.copyOf(this.children())) {
			if (child.mouseClicked(mouseX, mouseY, button)) {
				this.setFocused(child);
				return true;
			}
		}
		return false;
	}

	@Override
	default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		return this.getFocused() != null && this.getFocused().keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	default boolean charTyped(char codePoint, int modifiers) {
		return this.getFocused() != null && this.getFocused().charTyped(codePoint, modifiers);
	}
}
