package net.minecraft.client.render;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.Option;
import net.minecraft.core.block.Block;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

/** Shared by the renderer tests, which set the game up with start.Start: block boxes and option defaults. */
final class RenderGame {
	private RenderGame() {
	}

	static void fill(World world, Block<?> block, int x0, int y0, int z0, int x1, int y1, int z1) {
		for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
			world.setBlockType(new TilePos(x, y, z), block);
		}
	}

	static void resetOptions() {
		GameSettings.getAllOptions().forEach(RenderGame::reset);
	}

	private static <T> void reset(Option<T> option) {
		option.value = option.defaultValue;
	}
}
