// Stand-in for the game engine's marker of blocks that state what support they need per side.
package net.minecraft.core.block.support;

import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public interface ISupportable {
	@NotNull ISupport getSupportConstraint(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side);
}
