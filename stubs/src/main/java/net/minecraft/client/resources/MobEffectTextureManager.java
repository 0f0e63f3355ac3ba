// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

/** The mob effect atlas: each effect's sprite is named after its id. */
public class MobEffectTextureManager {
	public TextureAtlasSprite get(Holder<MobEffect> effect) {
		ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(effect.value());
		return new TextureAtlasSprite(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "mob_effect/" + id.getPath()));
	}
}
