// Stand-in for the game engine's dispenser logic: only its type is asked for.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

import org.jetbrains.annotations.NotNull;

public class BlockLogicDispenser extends BlockLogicVeryRotatable {
	public BlockLogicDispenser(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}
}
