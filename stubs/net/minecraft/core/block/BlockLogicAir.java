// Stand-in for the game engine's air: an empty, non-solid block.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Materials;

import org.jetbrains.annotations.NotNull;

public class BlockLogicAir extends BlockLogicNonCube {
	public BlockLogicAir(@NotNull Block<?> block) {
		super(block, Materials.AIR);
	}
}
