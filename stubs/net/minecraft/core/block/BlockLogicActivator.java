// Stand-in for the game engine's activator logic: only its type is asked for.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

import org.jetbrains.annotations.NotNull;

public class BlockLogicActivator extends BlockLogicVeryRotatable {
	public BlockLogicActivator(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}
}
