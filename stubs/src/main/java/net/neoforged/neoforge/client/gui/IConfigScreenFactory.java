// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

/** The extension point behind the Config button of the loader's mod list. */
public interface IConfigScreenFactory {
	Screen createScreen(ModContainer container, Screen modListScreen);
}
