// Stand-in for the game engine's timer: a flat gate whose data's low two bits hold its facing.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.util.helper.Side;

import org.jetbrains.annotations.NotNull;

public class BlockLogicTimer extends BlockLogicNonCube {
	private static final Side[] FACINGS = {Side.NORTH, Side.EAST, Side.SOUTH, Side.WEST};

	public BlockLogicTimer(@NotNull Block<?> block) {
		super(block, Materials.DECORATION);
	}

	public static @NotNull Side getSideFromMeta(int meta) {
		return FACINGS[meta & 3];
	}
}
