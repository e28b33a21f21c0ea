// Stand-in for the game engine's tile entity base: its world and position.
package net.minecraft.core.block.entity;

import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class TileEntity {
	public World world;
	public final TilePos pos = new TilePos();
}
