// Stand-in for the game engine's axis-aligned blocks: the data's low two bits hold the axis (0 X, 1 Y, 2 Z).
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.Axis;

import org.jetbrains.annotations.NotNull;

public class BlockLogicAxisAligned extends BlockLogic {
	public BlockLogicAxisAligned(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}

	public static @NotNull Axis metaToAxis(int meta) {
		return switch (meta & 3) {
			case 1 -> Axis.Y;
			case 2 -> Axis.Z;
			default -> Axis.X;
		};
	}
}
