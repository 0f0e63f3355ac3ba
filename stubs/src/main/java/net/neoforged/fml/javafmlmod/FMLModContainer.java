// Stand-in for the NeoForge loader: only what the mod and its host call.
package net.neoforged.fml.javafmlmod;

import java.lang.reflect.Constructor;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforgespi.language.IModInfo;

/** A Java mod: the loader builds its @Mod class, handing the constructor the mod's bus and container. */
public class FMLModContainer extends ModContainer {
	private final Class<?> modClass;
	private final IEventBus eventBus = BusBuilder.builder().build();

	public FMLModContainer(IModInfo info, Class<?> modClass) {
		super(info);
		this.modClass = modClass;
	}

	/** Calls the @Mod class's constructor with what its parameters ask for, of the bus and the container. */
	public void constructMod() throws ReflectiveOperationException {
		Constructor<?> constructor = this.modClass.getConstructors()[0];
		Class<?>[] types = constructor.getParameterTypes();
		Object[] args = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			if (types[i] == IEventBus.class) {
				args[i] = this.eventBus;
			} else if (types[i].isInstance(this)) {
				args[i] = this;
			} else {
				throw new IllegalStateException("The loader has nothing to give a " + types[i].getName());
			}
		}
		constructor.newInstance(args);
	}
}
