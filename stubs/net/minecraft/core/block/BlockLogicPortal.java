// Stand-in for the game engine's portal block logic: the dimension it leads to.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.world.Dimension;

import org.jetbrains.annotations.NotNull;

public class BlockLogicPortal extends BlockLogic {
	public final @NotNull Dimension targetDimension;

	public BlockLogicPortal(@NotNull Block<?> block, @NotNull Dimension targetDimension) {
		super(block, Materials.DECORATION);
		this.targetDimension = targetDimension;
	}
}
