/*
 * Answers the IModLoaderHelper questions through NeoForge's ModList and FMLPaths. Each lookup by
 * mod id goes through getModContainerById, and an empty result becomes "" for the name, null for
 * the icon, or no registration for the config screen.
 */
package com.fenveza.collective_common_neoforge.services;

import com.fenveza.collective_common_neoforge.config.screen.DuskConfigEditScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforgespi.language.IModInfo;

public class NeoForgeModLoaderHelper implements IModLoaderHelper {
	@Override
	public List<String> getModIds() {
		List<String> modIds = new ArrayList<>();
		// Lists the ids of all mods in the loader's list, not only mods tied to this one.
		for (IModInfo modInfo : ModList.get().getMods()) {
			modIds.add(modInfo.getModId());
		}
		return modIds;
	}

	@Override
	public String getModName(String modid) {
		return ModList.get().getModContainerById(modid).map(container -> container.getModInfo().getDisplayName()).orElse("");
	}

	@Override
	public byte[] getModIcon(String modid) {
		IModInfo modInfo = ModList.get().getModContainerById(modid).map(container -> container.getModInfo()).orElse(null);
		// A mod with no logo entry has no file to read, so null is returned before any I/O.
		if (modInfo == null || modInfo.getLogoFile().isEmpty()) {
			return null;
		}

		try {
			// The logo path is resolved inside the mod's owning file; a failed read also gives
			// null, the same as a missing logo.
			return Files.readAllBytes(modInfo.getOwningFile().getFile().findResource(modInfo.getLogoFile().get()));
		}
		catch (IOException ignored) {
			return null;
		}
	}

	@Override
	public Path getConfigDir() {
		return FMLPaths.CONFIGDIR.get();
	}

	/**
	 * The factory ignores its container argument and builds the editor for the modid captured
	 * here, with the caller's screen as parent.
	 */
	@Override
	public void registerConfigScreen(String modid) {
		// A mod that the loader has not loaded has no Config button to offer the screen on.
		ModList.get().getModContainerById(modid).ifPresent(container -> container.registerExtensionPoint(IConfigScreenFactory.class, (modContainer, parent) -> DuskConfigEditScreen.getScreen(parent, modid)));
	}
}
