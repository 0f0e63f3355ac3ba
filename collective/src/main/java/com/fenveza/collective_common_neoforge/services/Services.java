package com.fenveza.collective_common_neoforge.services;

/**
 * What the mod asks of the mod loader, through the one implementation for the loader it runs on.
 */
public class Services {
	public static final IModLoaderHelper MODLOADER = new NeoForgeModLoaderHelper();
}
