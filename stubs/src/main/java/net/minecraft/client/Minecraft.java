// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.MobEffectTextureManager;

public class Minecraft {
	private static Minecraft instance;

	public final Font font = new Font();
	public final Options options = new Options();
	private final Window window = new Window(854, 480);
	private final TextureManager textureManager = new TextureManager();
	private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();
	/** The world the player is in, null on the title screen; the host sets it. */
	public ClientLevel level;
	public Screen screen;

	private Minecraft() {
		this.window.setGuiScale(this.window.calculateScale(this.options.guiScale().get(), false));
	}

	public static Minecraft getInstance() {
		if (instance == null) {
			instance = new Minecraft();
		}
		return instance;
	}

	public Window getWindow() {
		return this.window;
	}

	public TextureManager getTextureManager() {
		return this.textureManager;
	}

	public MobEffectTextureManager getMobEffectTextures() {
		return this.mobEffectTextures;
	}

	/** Shows the screen at the window's scaled size and builds its widgets. */
	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			screen.init(this, this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight());
		}
	}

	/** Applies the GUI scale option to the window and lays the screen out again. */
	public void resizeDisplay() {
		this.window.setGuiScale(this.window.calculateScale(this.options.guiScale().get(), false));
		if (this.screen != null) {
			this.screen.resize(this, this.window.getGuiScaledWidth(), this.window.getGuiScaledHeight());
		}
	}
}
