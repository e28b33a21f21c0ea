// Stand-in for the game engine's snow layer: the concrete layer block built on BlockLogicLayerBase.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Materials;

import org.jetbrains.annotations.NotNull;

public class BlockLogicLayerSnow extends BlockLogicLayerBase {
	public BlockLogicLayerSnow(@NotNull Block<BlockLogicLayerSnow> block, @NotNull Block<?> fullBlock) {
		super(block, fullBlock, Materials.SNOW);
	}
}
