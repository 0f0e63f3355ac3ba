// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
	/** The game's event bus, on which the game posts its events. */
	public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
