// Stand-in for the game engine's redstone pumpkin (lantern): a full cube whose data is its face's side id.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Materials;

import org.jetbrains.annotations.NotNull;

public class BlockLogicPumpkinRedstone extends BlockLogicVeryRotatable {
	public BlockLogicPumpkinRedstone(@NotNull Block<?> block) {
		super(block, Materials.PLANT);
	}
}
