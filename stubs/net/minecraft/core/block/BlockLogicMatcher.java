// Stand-in for the game engine's matcher: an axis-aligned cube; the active one emits on every side.
package net.minecraft.core.block;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public class BlockLogicMatcher extends BlockLogicAxisAligned {
	private final boolean active;

	public BlockLogicMatcher(@NotNull Block<?> block, boolean active) {
		super(block, Materials.STONE);
		this.active = active;
	}

	@Override
	public boolean isSignalSource() {
		return this.active;
	}

	@Override
	public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
		return this.active;
	}
}
