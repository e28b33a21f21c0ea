// Stand-in for the game engine's blocks facing any of six directions; the data holds the direction id.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Direction;

import org.jetbrains.annotations.NotNull;

public class BlockLogicVeryRotatable extends BlockLogic {
	public BlockLogicVeryRotatable(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}

	public static @NotNull Direction metaToDirection(int meta) {
		return Direction.fromId(meta & 7);
	}
}
