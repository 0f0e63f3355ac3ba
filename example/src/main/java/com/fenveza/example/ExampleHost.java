/*
 * Drives the library from one main method, playing the loader and the game in turn and printing
 * what comes out. It first constructs the Collective mod and registers the example mod with its
 * config. It then opens that mod's config screen and edits it with simulated clicks and keys, and
 * shows the saved JSON. Next it builds a server world in which player-placed blocks are tracked
 * across ticks. Last, it routes spawns through a registered spawn callback. Every step shares
 * Minecraft.getInstance(), ModList.get() and NeoForge.EVENT_BUS, so the order of steps matters.
 */
package com.fenveza.example;

import com.fenveza.collective_common_neoforge.Collective;
import com.fenveza.collective_common_neoforge.config.DuskConfig;
import com.fenveza.collective_common_neoforge.events.CollectiveSpawnCheckEvents;
import com.fenveza.collective_common_neoforge.features.PlayerPlacedBlocksFeature;
import com.fenveza.collective_common_neoforge.globalcallbacks.CollectiveSpawnCallback;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.javafmlmod.FMLModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

/** Plays the game's and the loader's part, through the stand-in host, and prints what the mod does. */
public class ExampleHost {
	public static void main(String[] args) throws Exception {
		// The loader starts on a game folder and constructs each mod it finds.
		Path gameDir = Files.createTempDirectory("collective-example");
		// The game folder must be set before any mod is built, because the saved config is later
		// read from FMLPaths.CONFIGDIR under it.
		FMLPaths.loadAbsolutePaths(gameDir);
		FMLModContainer collective = new FMLModContainer(new ModInfo("collective", "Collective", null, gameDir), Collective.class);
		ModList.get().addMod(collective);
		// Collective is constructed before any event is posted below.
		collective.constructMod();
		ModContainer example = new ModContainer(new ModInfo("examplemod", "Example Mod", null, gameDir));
		ModList.get().addMod(example);
		// The example container must already be in the mod list here; the next lookup of its
		// IConfigScreenFactory extension uses orElseThrow, so it throws if the container has none.
		DuskConfig.init("examplemod", ExampleConfig.class);

		// The mod list's Config button.
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.setScreen(example.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(example, null));
		printScreen("The config editor", minecraft);

		// Toggle the first row's value, retype the second row's number, then press Done.
		int valueX = minecraft.screen.width - 100;
		minecraft.screen.mouseClicked(valueX, 70, 0);
		minecraft.screen.mouseClicked(valueX, 95, 0);
		// 259 is GLFW's Backspace key code, so the field loses its last character before '9' is
		// typed.
		minecraft.screen.keyPressed(259, 0, 0);
		minecraft.screen.charTyped('9', 0);
		printScreen("After the edits", minecraft);
		// The Done button sits 50 pixels right of centre and 20 above the bottom; the saved
		// examplemod.json is read only after this press.
		minecraft.screen.mouseClicked(minecraft.screen.width / 2 + 50, minecraft.screen.height - 20, 0);
		System.out.println("== Saved file\n" + Files.readString(FMLPaths.CONFIGDIR.get().resolve("examplemod.json")));

		// A world with a tracked block: one placed by a player stays, one broken is forgotten.
		Block ruby = Registry.register(BuiltInRegistries.BLOCK, "examplemod:ruby_block", new Block(BlockBehaviour.Properties.of()));
		// The block is tracked before anything is placed, so the placements below are counted.
		PlayerPlacedBlocksFeature.trackBlock(ruby);
		MinecraftServer server = new MinecraftServer(gameDir.resolve("saves/world"), new RegistryAccess());
		ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
		Player player = new Player(level);
		BlockPos kept = new BlockPos(10, 64, 20);
		BlockPos broken = new BlockPos(11, 64, 20);
		placeBlock(level, kept, ruby.defaultBlockState(), player);
		placeBlock(level, broken, ruby.defaultBlockState(), player);
		// The break event is posted while the block is still in the level, and the block is
		// removed only afterwards.
		NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, broken, ruby.defaultBlockState(), player));
		level.removeBlock(broken, false);
		// Ticks run until game time 600, and only then is the region file read, so it has to be
		// written during these ticks.
		while (level.getGameTime() < 600) {
			server.tickChildren(() -> true);
		}
		// Both positions, at x 10 and 11 and z 20, are read from the one file r.0.0.txt, under a
		// folder named for the dimension with ':' turned into '_'.
		Path regionFile = gameDir.resolve("saves/world/data/collective/placed/minecraft_overworld/r.0.0.txt");
		System.out.println("== " + gameDir.relativize(regionFile) + "\n" + Files.readString(regionFile));
		System.out.println("Placed by a player at " + kept + ": " + PlayerPlacedBlocksFeature.isPlacedByPlayer(level, kept));
		System.out.println("Placed by a player at " + broken + ": " + PlayerPlacedBlocksFeature.isPlacedByPlayer(level, broken));

		// Another mod refuses pillagers.
		CollectiveSpawnCallback.ON_MOB_CHECK_SPAWN.register((mob, serverLevel, spawnerPos, spawnReason) -> mob.getType() != EntityType.PILLAGER);
		for (EntityType<Mob> type : List.of(EntityType.PILLAGER, EntityType.ZOMBIE)) {
			// post returns the event it was given, so its cancelled state can be read once all
			// listeners have run.
			FinalizeSpawnEvent spawn = NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(type.create(level), level, MobSpawnType.NATURAL));
			System.out.println("Spawn of " + BuiltInRegistries.ENTITY_TYPE.getKey(type) + " cancelled: " + spawn.isSpawnCancelled());
		}
		// These two hooks are called directly, with the same callback still registered.
		System.out.println("Patrol may spawn: " + CollectiveSpawnCheckEvents.onPatrolMemberSpawn(level, kept));
		System.out.println("Siege zombie may spawn: " + CollectiveSpawnCheckEvents.onSiegeZombieSpawn(level, Vec3.atBottomCenterOf(kept)));
	}

	private static void placeBlock(ServerLevel level, BlockPos pos, BlockState state, Player player) {
		// Flag 3 is the game's usual pair of flags for a block change: update neighbours and send
		// the change to clients.
		level.setBlock(pos, state, 3);
		NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player));
	}

	private static void printScreen(String heading, Minecraft minecraft) {
		GuiGraphics guiGraphics = new GuiGraphics();
		// The screen is drawn once with the mouse at 0,0 into a GuiGraphics that keeps each
		// string, and those strings are then joined and printed.
		minecraft.screen.renderWithTooltip(guiGraphics, 0, 0, 0);
		System.out.println("== " + heading + "\n" + String.join(" | ", guiGraphics.getDrawnText()));
	}
}
