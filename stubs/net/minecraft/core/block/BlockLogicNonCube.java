// Stand-in for the game engine's blocks that do not fill their cube (plants, fluids, rails, spikes, flat gates).
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

import org.jetbrains.annotations.NotNull;

public class BlockLogicNonCube extends BlockLogic {
	public BlockLogicNonCube(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}
}
