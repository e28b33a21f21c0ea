// Stand-in for the game engine's placeable-item interface: whether the item can go straight into a position.
package net.minecraft.core.item;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import org.jetbrains.annotations.NotNull;

public interface IPlaceable {
	boolean canPlaceDirectlyAtPosition(@NotNull ItemStack stack, @NotNull World world, @NotNull Player player,
		@NotNull TilePos pos, @NotNull Side side, double xHit, double yHit);
}
