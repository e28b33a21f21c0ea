// Stand-in for the game engine's button logic: only its type is asked for.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

import org.jetbrains.annotations.NotNull;

public class BlockLogicButton extends BlockLogicNonCube {
	public BlockLogicButton(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}
}
