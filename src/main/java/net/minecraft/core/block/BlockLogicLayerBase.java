/*
 * Base logic for layer blocks whose height is stored in the low three bits of block data. That
 * value sets the collision box and the support offered on each side. The constructor sets a
 * one-eighth-tall default box and gives the block a layer item.
 */
package net.minecraft.core.block;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.item.block.ItemBlockLayer;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public abstract class BlockLogicLayerBase extends BlockLogic implements BlockLogic.MatcherDataEquivalency {
	@Nullable
	public final Block<?> fullBlock;

	/**
	 * Keeps the three height bits, giving layer values 0 to 7.
	 */
	public static final int MASK_HEIGHT = 0x7;

	public BlockLogicLayerBase(@NotNull Block<? extends BlockLogicLayerBase> block, @NotNull Block<?> fullBlock, @NotNull Material material) {
		super(block, material);
		this.setBlockBounds(0.0, 0.0, 0.0, 1.0, 0.125, 1.0);
		block.setBlockItem(() -> new ItemBlockLayer<>(block));
		this.fullBlock = fullBlock;
	}

	@Override
	public boolean isSolidRender() {
		return false;
	}

	@Override
	public boolean isCubeShaped() {
		return false;
	}

	@Override
	public @NotNull ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		final int height = world.getBlockData(tilePos) & MASK_HEIGHT;
		return switch (side) {
			case TOP -> PartialSupport.INSTANCE;
			case BOTTOM -> FullSupport.INSTANCE;
			// For the four sides, data 5 to 7 uses a centered, lowered partial support, 1 to 4 a
			// lowered one, and 0 the plain partial support.
			default -> height >= 5 ? PartialSupport.INSTANCE.center().down() : (
				height >= 1 ? PartialSupport.INSTANCE.down() : PartialSupport.INSTANCE);
		};
	}

	@Override
	public @NotNull AABBdc getBoundsFromState(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		return getBoundsFromStateMut(source, tilePos);
	}

	/**
	 * Builds a new box on each call, so callers may change it.
	 */
	protected @NotNull AABBd getBoundsFromStateMut(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		int data = source.getBlockData(tilePos) & MASK_HEIGHT;
		// Each layer adds two sixteenths: data 0 gives 0.125, and data 7 gives 1.0, a full block
		// height.
		float height = (2 * (1 + data)) / 16.0F;
		return new AABBd(0.0f, 0.0f, 0.0f, 1.0f, height, 1.0f);
	}
}
