// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.gui.screens;

import java.util.function.Consumer;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** Asks before a link is opened: its yes opens the link, both answers go back to the last screen. */
public class ConfirmLinkScreen extends Screen {
	private final Consumer<Boolean> callback;
	private final String url;

	public ConfirmLinkScreen(Consumer<Boolean> callback, String url, boolean trusted) {
		super(Component.translatable(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"));
		this.callback = callback;
		this.url = url;
	}

	public static Button.OnPress confirmLink(String url, Screen lastScreen, boolean trusted) {
		return button -> Minecraft.getInstance().setScreen(new ConfirmLinkScreen(open -> {
			if (open) {
				Util.getPlatform().openUri(url);
			}
			Minecraft.getInstance().setScreen(lastScreen);
		}, url, trusted));
	}

	@Override
	protected void init() {
		this.addRenderableWidget(Button.builder(Component.translatable("chat.link.open"), button -> this.callback.accept(true)).pos(this.width / 2 - 155, this.height / 6 + 96).build());
		this.addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> this.callback.accept(false)).pos(this.width / 2 + 5, this.height / 6 + 96).build());
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 70, -1);
		guiGraphics.drawCenteredString(this.font, Component.literal(this.url), this.width / 2, 90, -1);
	}
}
