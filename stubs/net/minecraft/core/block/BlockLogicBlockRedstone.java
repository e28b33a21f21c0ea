// Stand-in for the game engine's block of redstone: a full cube that emits a weak signal on every side.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public class BlockLogicBlockRedstone extends BlockLogic {
	public BlockLogicBlockRedstone(@NotNull Block<?> block) {
		super(block, Materials.STONE);
	}

	@Override
	public boolean isSignalSource() {
		return true;
	}

	@Override
	public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
		return true;
	}
}
