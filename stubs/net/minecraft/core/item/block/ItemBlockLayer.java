// Stand-in for the game engine's item of a layer block: its block, and whether it can go straight into a position.
package net.minecraft.core.item.block;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicLayerBase;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.IPlaceable;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;

public class ItemBlockLayer<T extends BlockLogicLayerBase> extends Item implements IPlaceable {
	public final @NotNull Block<T> block;

	public ItemBlockLayer(@NotNull Block<T> block) {
		super(block.id());
		this.block = block;
	}

	/** The block goes straight in where there is air and its logic allows it. */
	@Override
	public boolean canPlaceDirectlyAtPosition(@NotNull ItemStack stack, @NotNull World world, @NotNull Player player,
		@NotNull TilePos pos, @NotNull Side side, double xHit, double yHit) {
		return world.isAirBlock(pos) && this.block.getLogic().canPlaceAt(world, pos);
	}
}
