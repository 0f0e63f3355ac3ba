// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui.components.events;

public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
	private GuiEventListener focused;

	@Override
	public GuiEventListener getFocused() {
		return this.focused;
	}

	/** Moves the focus: the old child loses it, the new one gets it. */
	@Override
	public void setFocused(GuiEventListener focused) {
		if (this.focused != null && this.focused != focused) {
			this.focused.setFocused(false);
		}
		if (focused != null) {
			focused.setFocused(true);
		}
		this.focused = focused;
	}

	@Override
	public void setFocused(boolean focused) {
		if (!focused) {
			this.setFocused(null);
		}
	}

	@Override
	public boolean isFocused() {
		return this.focused != null;
	}
}
