// Stand-in for the game engine's piston head logic: only its type is asked for.
package net.minecraft.core.block.piston;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.material.Material;

import org.jetbrains.annotations.NotNull;

public class BlockLogicPistonHead extends BlockLogic {
	public BlockLogicPistonHead(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}
}
