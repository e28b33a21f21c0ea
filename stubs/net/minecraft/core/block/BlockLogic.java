// Stand-in for the game engine's base block logic: the defaults that overrides reach through super.
package net.minecraft.core.block;

import java.util.Random;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.ISupportable;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

/**
 * Defaults describe a plain solid cube that emits no signal and drops itself.
 */
public class BlockLogic {
	protected final @NotNull Block<?> block;
	public final @NotNull Material material;
	protected final AABBd bounds = new AABBd(0.0, 0.0, 0.0, 1.0, 1.0, 1.0);

	public BlockLogic(@NotNull Block<?> block, @NotNull Material material) {
		this.block = block;
		this.material = material;
	}

	/**
	 * Blocks whose data matters when a matcher compares two blocks. The plain form compares the
	 * whole data.
	 */
	public interface MatcherDataEquivalency {
		default boolean isEquivalentDataForMatcherImpl(int thisData, int thatData) {
			return thisData == thatData;
		}

		/** Compares only the data bits under the mask. */
		interface Masked extends MatcherDataEquivalency {
			int getMatcherDataEquivalencyMask();

			@Override
			default boolean isEquivalentDataForMatcherImpl(int thisData, int thatData) {
				int mask = this.getMatcherDataEquivalencyMask();
				return (thisData & mask) == (thatData & mask);
			}
		}
	}

	public void setBlockBounds(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.bounds.setMin(minX, minY, minZ).setMax(maxX, maxY, maxZ);
	}

	public @NotNull AABBdc getBounds() {
		return this.bounds;
	}

	public @NotNull AABBdc getBoundsFromState(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		return this.bounds;
	}

	public @Nullable AABBdc getCollisionAABB(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
		return this.getBoundsFromState(source, tilePos);
	}

	public boolean isSolidRender() {
		return true;
	}

	public boolean isCubeShaped() {
		return true;
	}

	public boolean suffocatesEntities(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Class<? extends Entity> entityClass) {
		return this.isSolidRender() && this.isCubeShaped();
	}

	/** What this block offers a neighbour on the given side; null when it offers nothing. */
	public @Nullable ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return this.isSolidRender() && this.isCubeShaped() ? FullSupport.INSTANCE : null;
	}

	/**
	 * The neighbour toward side must offer, on its face toward this block, what this block asks
	 * for (full support unless the logic is ISupportable).
	 */
	public boolean isSupported(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		ISupport constraint = this instanceof ISupportable s ? s.getSupportConstraint(world, tilePos, side) : FullSupport.INSTANCE;
		TilePos neighbourPos = new TilePos(tilePos).add(side);
		ISupport offered = world.getBlockType(neighbourPos).getLogic().getSupport(world, neighbourPos, side.opposite());
		return offered != null && offered.satisfies(constraint);
	}

	public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
		return true;
	}

	public int tickDelay() {
		return 10;
	}

	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
	}

	public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
	}

	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
	}

	public void onPlacedByMob(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side sidePlacedOnto, @NotNull Mob mob, double xHit, double yHit) {
	}

	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
	}

	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
	}

	public boolean onInteracted(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
		return false;
	}

	public boolean isSignalSource() {
		return false;
	}

	/** side is the direction from the asking neighbour toward this block. */
	public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
		return false;
	}

	public boolean isEmittingDirectSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return false;
	}

	/** Same block type, and for matcher-data blocks equivalent data under their rule. */
	public boolean isEquivalent(@NotNull WorldSource world, @NotNull TilePosc thisPos, @NotNull TilePosc thatPos, @NotNull Block<?> thatBlock) {
		if (thatBlock != this.block) {
			return false;
		}
		return !(this instanceof MatcherDataEquivalency m) || m.isEquivalentDataForMatcherImpl(world.getBlockData(thisPos), world.getBlockData(thatPos));
	}

	/** Nothing by default; the logics that drop something say what. */
	public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
		return new ItemStack[0];
	}

	/** Puts the break result into the world as item entities at the block's centre. */
	public void dropWithCause(@NotNull World world, @NotNull EnumDropCause dropCause, @NotNull TilePosc tilePos, int data, @Nullable TileEntity tileEntity, @Nullable Player player) {
		ItemStack[] stacks = this.getBreakResult(world, dropCause, data, tileEntity);
		if (world.isClientSide || stacks == null) {
			return;
		}
		for (ItemStack stack : stacks) {
			if (stack != null) {
				world.entityJoinedWorld(new EntityItem(world, tilePos.x() + 0.5, tilePos.y() + 0.5, tilePos.z() + 0.5, stack));
			}
		}
	}
}
