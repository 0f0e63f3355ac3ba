// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A kind of entity, and how to make one. */
public class EntityType<T extends Entity> {
	public static final EntityType<Mob> PILLAGER = register("pillager", Mob::new);
	public static final EntityType<Mob> ZOMBIE = register("zombie", Mob::new);
	public static final EntityType<Mob> ZOMBIFIED_PIGLIN = register("zombified_piglin", Mob::new);
	public static final EntityType<Player> PLAYER = register("player", null);

	private final EntityFactory<T> factory;

	public EntityType(EntityFactory<T> factory) {
		this.factory = factory;
	}

	private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, "minecraft:" + id, new EntityType<>(factory));
	}

	/** A new entity of this kind in the level, not yet added to it; null for kinds that can't be made so. */
	public T create(Level level) {
		return this.factory == null ? null : this.factory.create(this, level);
	}

	public Component getDescription() {
		return Component.translatable(net.minecraft.Util.makeDescriptionId("entity", BuiltInRegistries.ENTITY_TYPE.getKey(this)));
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
}
