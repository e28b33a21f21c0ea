// Stand-in for the game engine's motion sensor logic: only its type is asked for.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;

import org.jetbrains.annotations.NotNull;

public class BlockLogicMotionSensor extends BlockLogicVeryRotatable {
	public BlockLogicMotionSensor(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}
}
