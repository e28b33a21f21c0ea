/*
 * Implements redstone wire logic. A wire's data keeps its power in the low four bits and its
 * connection flags in the next four. When a neighbour changes, power is recomputed, unless the
 * world's wire handler reports it has taken the update. A changed wire pushes the change
 * recursively to side and diagonal wires and gathers positions to notify once the recursion ends.
 * Placement and removal notify the wires that may link to this one, including diagonals. Signal
 * queries work out the powered sides from the static connection helpers, and they store the
 * connection flags as they go. The instance-wide shouldSignal flag is cleared around the
 * neighbour-signal check so that wires do not count each other as direct sources.
 */
package net.minecraft.core.block;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.ISupportable;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.current.util.BlockState;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Axis;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;

/**
 * The class takes the partial-support rules below through ISupportable and offers a data mask for
 * matcher comparisons through getMatcherDataEquivalencyMask.
 */
public class BlockLogicWireRedstone extends BlockLogic implements ISupportable, BlockLogic.MatcherDataEquivalency.Masked {
    /// Signal strength property
    public static final int SIGNAL_MIN = 0;
    /**
     * A wire with a direct non-wire source beside it takes this value, and each wire-to-wire hop
     * loses one, so a wire k steps further along holds 15 - k and reaches 0 at 15 steps.
     */
    public static final int SIGNAL_MAX = 15;
    public static final int SIGNAL_STEP = 1;

    /**
     * Bits 4 to 7 hold the connection flags written by isEmittingSignal: north, south, west and
     * east from low to high, so a wire joined north and east stores 0x90 here.
     */
    public static final int MASK_DIRECTION = 0xf0;
    /**
     * The low four bits hold the power 0 to 15, and power writes OR the existing direction bits
     * back in.
     */
    public static final int MASK_POWER = 0xf;

    /**
     * One flag is shared by every wire using this logic instance; it is cleared only around
     * hasNeighborSignal, so this logic's signal methods answer false and other wires stay out of
     * the direct-signal check.
     */
    private boolean shouldSignal = true;
    /**
     * Positions gathered during one recursive recompute; the set drops duplicates, and the outer
     * updatePowerStrength notifies them only after the recursion has returned.
     */
    private final Set<TilePos> toUpdate;

    /**
     * Entry point for a recompute: passes the wire as its own last position so none of its four
     * neighbours is skipped, then notifies everything the pass queued.
     */
    private void updatePowerStrength(@NotNull World world, @NotNull TilePosc tilePos) {
        this.updatePowerStrength(world, tilePos, tilePos);

        // Copies and clears the set before notifying, so that if a notification leads back into
        // updatePowerStrength the new pass starts empty and the list being walked is not changed.
        final ArrayList<TilePos> toUpdate = new ArrayList<>(this.toUpdate);
        this.toUpdate.clear();

        for (TilePos pos : toUpdate) {
            world.notifyBlocksOfNeighborChange(pos, this.block);
        }
    }

    /**
     * Writes data only when the block at curPos passes the condition, and marks the position for
     * update only when setBlockData returns true.
     */
    private void transmutate(Predicate<Block<?>> condition, @NotNull World world, @NotNull TilePosc curPos, int data) {
        @NotNull Block<?> block = world.getBlockType(curPos);
        if(!condition.test(block)) return;
        if (world.setBlockData(curPos, data))
            world.markBlockNeedsUpdate(curPos);
    }

    /**
     * Recomputes one wire's power and, if it changed, pushes the change on to nearby wires;
     * lastPos is the wire that triggered this call and is never read as a source, so two wires
     * cannot feed each other's old value back.
     */
    private void updatePowerStrength(@NotNull World world, @NotNull TilePosc curPos, @NotNull TilePosc lastPos) {
        // Any position not holding this wire returns at once, which also ends recursion into
        // non-wire neighbours.
        if (world.getBlockType(curPos) != this.block) return;
        int strength = world.getBlockData(curPos) & MASK_POWER;
        int newStrength = 0;
        // With signals switched off, this logic's own signal methods return false, so only
        // non-wire sources count toward hasNeighborSignal.
        this.shouldSignal = false;
        boolean hasNeighborSignal = world.hasNeighborSignal(curPos);
        this.shouldSignal = true;
        TilePos queryPos = new TilePos();

        // A direct source gives full power without reading any wire.
        if (hasNeighborSignal) {
            newStrength = SIGNAL_MAX;
        } else {
            // Takes the highest power among the four horizontal neighbours and, per direction,
            // either the wire on top of a solid side block (only while the block above this wire
            // is not solid) or the wire below a non-solid side block.
            for (int i = 0; i < 4; ++i) {
                int checkX = curPos.x();
                int checkY = curPos.y();
                int checkZ = curPos.z();

                switch (i) {
                    case 0: {
                        --checkX;
                        break;
                    }
                    case 1: {
                        ++checkX;
                        break;
                    }
                    case 2: {
                        --checkZ;
                        break;
                    }
                    case 3: {
                        ++checkZ;
                    }
                }

                if (!lastPos.equals(checkX, checkY, checkZ)) {
                    newStrength = this.checkTarget(world, queryPos.set(checkX, checkY, checkZ), newStrength);
                }

                // queryPos is reused, so it is set again before each lookup; the up check needs
                // free space above this wire, and the down check needs the side block not to be
                // solid.
                if (world.isBlockNormalCube(queryPos.set(checkX, checkY, checkZ)) && !world.isBlockNormalCube(curPos.up(queryPos))) {
                    if (!queryPos.set(checkX, checkY + 1, checkZ).equals(lastPos)) {
                        newStrength = this.checkTarget(world, queryPos.set(checkX, checkY + 1, checkZ), newStrength);
                    }
                } else if (!world.isBlockNormalCube(queryPos.set(checkX, checkY, checkZ)) && !lastPos.equals(checkX, checkY - 1, checkZ)) {
                    newStrength = this.checkTarget(world, queryPos.set(checkX, checkY - 1, checkZ), newStrength);
                }
            }

            // One is lost per hop, e.g. neighbours at 9 and 4 give 8; with no powered neighbour
            // the value stays 0.
            if (newStrength > 0) {
                --newStrength;
            } else {
                newStrength = 0;
            }
        }

        // The recursion only continues from wires whose power actually changed.
        if (strength != newStrength) {
            // Replaces only the power and keeps the stored direction bits; the lambda lets the
            // write through only where the position holds this wire or lava.
            transmutate((b) -> b == this.block || b == Blocks.FLUID_LAVA_STILL || b == Blocks.FLUID_LAVA_FLOWING, world, curPos, newStrength | (world.getBlockData(curPos) & MASK_DIRECTION));

            // Visits each horizontal neighbour and its diagonal partner, which is one below, or
            // one above when the side block is solid.
            for (int i = 0; i < 4; ++i) {
                int checkX = curPos.x();
                int checkY = curPos.y() - 1;
                int checkZ = curPos.z();

                switch (i) {
                    case 0: {
                        --checkX;
                        break;
                    }
                    case 1: {
                        ++checkX;
                        break;
                    }
                    case 2: {
                        --checkZ;
                        break;
                    }
                    case 3: {
                        ++checkZ;
                    }
                }

                if (world.isBlockNormalCube(queryPos.set(checkX, curPos.y(), checkZ))) {
                    checkY += 2;
                }

                // With -1 as the floor, checkTarget returns -1 for blocks that are neither wire
                // nor conduit, so those never start a recursive call.
                int targetStrength = this.checkTarget(world, queryPos.set(checkX, curPos.y(), checkZ), -1);
                // This wire's power is read again on each turn, so any change made to it during
                // earlier recursive calls is seen.
                newStrength = world.getBlockData(curPos) & MASK_POWER;
                if (newStrength > 0) {
                    --newStrength;
                }

                // A neighbour is recomputed only when its power differs from what this wire hands
                // on: this wire at 10 and a neighbour at 5 gives 9 against 5, so the neighbour is
                // updated with this wire as its lastPos.
                if (targetStrength >= 0 && targetStrength != newStrength) {
                    this.updatePowerStrength(world, queryPos.set(checkX, curPos.y(), checkZ), curPos);
                }

                targetStrength = this.checkTarget(world, queryPos.set(checkX, checkY, checkZ), -1);
                newStrength = world.getBlockData(curPos) & MASK_POWER;
                if (newStrength > 0) {
                    --newStrength;
                }

                if (targetStrength >= 0 && targetStrength != newStrength) {
                    this.updatePowerStrength(world, queryPos.set(checkX, checkY, checkZ), curPos);
                }
            }

            // newStrength now holds the loop's decremented value, so this fires when the wire was
            // unpowered before or now holds 0 or 1; the wire and all six neighbours are then
            // queued.
            if (strength == 0 || newStrength == 0) {
                this.toUpdate.add(new TilePos(curPos));
                this.toUpdate.add(curPos.west(new TilePos()));
                this.toUpdate.add(curPos.east(new TilePos()));
                this.toUpdate.add(curPos.down(new TilePos()));
                this.toUpdate.add(curPos.up(new TilePos()));
                this.toUpdate.add(curPos.north(new TilePos()));
                this.toUpdate.add(curPos.south(new TilePos()));
            }
        }

    }

    /**
     * Notifies a wire found at tilePos and its six neighbours; for any other block nothing
     * happens.
     */
    private void checkCornerChangeAt(@NotNull World world, @NotNull TilePosc tilePos) {
        if (world.getBlockType(tilePos) == this.block) {
            TilePos queryPos = new TilePos();
            world.notifyBlocksOfNeighborChange(tilePos, this.block);
            world.notifyBlocksOfNeighborChange(tilePos.west(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.east(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.north(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.south(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.up(queryPos), this.block);
            world.notifyBlocksOfNeighborChange(tilePos.down(queryPos), this.block);
        }

    }

    @Override
    public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
        super.onPlacedByWorld(world, tilePos);
        if (world.isClientSide) {
            return;
        }
        // One scratch position is reused by every chained neighbour call below.
        TilePos queryPos = new TilePos();

        world.getWireHandler().onWireAdded(tilePos);

        world.notifyBlocksOfNeighborChange(tilePos.up(queryPos), this.block);
        world.notifyBlocksOfNeighborChange(tilePos.down(queryPos), this.block);
        this.checkCornerChangeAt(world, tilePos.west(queryPos));
        this.checkCornerChangeAt(world, tilePos.east(queryPos));
        this.checkCornerChangeAt(world, tilePos.north(queryPos));
        this.checkCornerChangeAt(world, tilePos.south(queryPos));
        if (world.isBlockNormalCube(tilePos.west(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.west(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.west(queryPos).down(queryPos));
        }

        if (world.isBlockNormalCube(tilePos.east(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.east(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.east(queryPos).down(queryPos));
        }

        if (world.isBlockNormalCube(tilePos.north(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.north(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.north(queryPos).down(queryPos));
        }

        if (world.isBlockNormalCube(tilePos.south(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.south(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.south(queryPos).down(queryPos));
        }

    }

    @Override
    public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
        super.onRemoved(world, tilePos, data);
        if (world.isClientSide) {
            return;
        }
        TilePos queryPos = new TilePos();

        world.notifyBlocksOfNeighborChange(tilePos.up(queryPos), this.block);
        world.notifyBlocksOfNeighborChange(tilePos.down(queryPos), this.block);

        // Writes the removed data back only if the position now holds this wire or lava; otherwise
        // nothing is written.
        transmutate((b) -> b == this.block || b == Blocks.FLUID_LAVA_STILL || b == Blocks.FLUID_LAVA_FLOWING, world, tilePos, data);

        // The state passed pairs this block with whatever data the position stores now.
        world.getWireHandler().onWireRemoved(tilePos, new BlockState(block, world.getBlockData(tilePos)));

        this.checkCornerChangeAt(world, tilePos.west(queryPos));
        this.checkCornerChangeAt(world, tilePos.east(queryPos));
        this.checkCornerChangeAt(world, tilePos.north(queryPos));
        this.checkCornerChangeAt(world, tilePos.south(queryPos));
        if (world.isBlockNormalCube(tilePos.west(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.west(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.west(queryPos).down(queryPos));
        }

        if (world.isBlockNormalCube(tilePos.east(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.east(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.east(queryPos).down(queryPos));
        }

        if (world.isBlockNormalCube(tilePos.north(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.north(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.north(queryPos).down(queryPos));
        }

        if (world.isBlockNormalCube(tilePos.south(queryPos))) {
            this.checkCornerChangeAt(world, tilePos.south(queryPos).up(queryPos));
        } else {
            this.checkCornerChangeAt(world, tilePos.south(queryPos).down(queryPos));
        }

    }

    /**
     * Folds one position into a running maximum: a conduit adds its converted power, this wire
     * adds its stored power, and any other block leaves sourceStrength unchanged.
     */
    private int checkTarget(@NotNull World world, @NotNull TilePos tilePos, int sourceStrength) {
        // Conduits contribute their power converted to a wire signal
        if (world.getBlockType(tilePos) == Blocks.CONDUIT) {
            int cData = world.getBlockData(tilePos);
            int cStrength = BlockLogicConduit.getPower(cData);
            return Math.max(BlockLogicConduit.signalConverter(cStrength), sourceStrength);
        }
        if (world.getBlockType(tilePos) != this.block) {
            return sourceStrength;
        }
        int targetStrength = world.getBlockData(tilePos) & MASK_POWER;
        return Math.max(targetStrength, sourceStrength);
    }

    /**
     * The shape is full width and one sixteenth high (0.0625); getCollisionAABB gives no collision
     * box.
     */
    public BlockLogicWireRedstone(@NotNull Block<?> block) {
        super(block, Materials.DECORATION);
        this.toUpdate = new HashSet<>();
        this.setBlockBounds(0.0, 0.0, 0.0, 1.0, 0.0625, 1.0);
    }

    @Override
    @Nullable
    public AABBdc getCollisionAABB(@NotNull WorldSource source, @NotNull TilePosc tilePos) {
        return null;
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
    @NotNull
    public ISupport getSupport(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
        // Every side reports partial support, whichever side is asked.
        return PartialSupport.INSTANCE;
    }

    @Override
    public boolean canPlaceAt(@NotNull World world, @NotNull TilePosc tilePos) {
        // A wire needs support under its bottom side; onNeighborChanged relies on this to drop
        // unsupported wire.
        return this.isSupported(world, tilePos, Side.BOTTOM);
    }

    @Override
    public void onNeighborChanged(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Block<?> block) {
        // Client worlds do nothing, and when the wire handler reports the update as handled, both
        // the local recompute and super are skipped.
        if (world.isClientSide || world.getWireHandler().onWireUpdated(tilePos)) return;
        int data = world.getBlockData(tilePos);
        // An unsupported wire drops its item and becomes air; a supported one has its power
        // recomputed.
        if (!this.canPlaceAt(world, tilePos)) {
            this.dropWithCause(world, EnumDropCause.WORLD, tilePos, data, null, null);
            world.setBlockTypeNotify(tilePos, Blocks.AIR);
        } else {
            this.updatePowerStrength(world, tilePos);
        }

        super.onNeighborChanged(world, tilePos, block);
    }

    @Override
    public ItemStack[] getBreakResult(@NotNull World world, @NotNull EnumDropCause dropCause, int data, @Nullable TileEntity tileEntity) {
        // The result is always one redstone dust, whatever the cause, data or tile entity.
        return new ItemStack[] { new ItemStack(Items.DUST_REDSTONE) };
    }

    //signals
    @Override
    public boolean isEmittingDirectSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
        // Gives the same answer as isEmittingSignal and is also false while signals are switched
        // off.
        return this.shouldSignal && this.isEmittingSignal(world, tilePos, side);
    }

    @Override
    public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
        if (!this.shouldSignal) {
            return false;
        }

        int data = source.getBlockData(tilePos);
        if ((data & MASK_POWER) == 0) {
            return false;
        }

        // Any powered wire powers its top side.
        if (side == Side.TOP) {
            return true;
        }

        TilePos queryPos = new TilePos();

        // A direction counts as connected when the same-height neighbour connects, or when a wire
        // diagonally below passes shouldConnectToDiagonal.
        boolean negXShouldConnectTo = shouldConnectTo(source, tilePos.add(-1, 0, 0, queryPos), Side.WEST) || shouldConnectToDiagonal(source, tilePos.add(-1, -1, 0, queryPos), Side.WEST, Side.BOTTOM);
        boolean posXShouldConnectTo = shouldConnectTo(source, tilePos.add(1, 0, 0, queryPos), Side.EAST) || shouldConnectToDiagonal(source, tilePos.add(1, -1, 0, queryPos), Side.EAST, Side.BOTTOM);
        boolean negZShouldConnectTo = shouldConnectTo(source, tilePos.add(0, 0,-1, queryPos), Side.NORTH) || shouldConnectToDiagonal(source, tilePos.add(0, -1,-1, queryPos), Side.NORTH, Side.BOTTOM);
        boolean posZShouldConnectTo = shouldConnectTo(source, tilePos.add(0, 0, 1, queryPos), Side.SOUTH) || shouldConnectToDiagonal(source, tilePos.add(0, -1, 1, queryPos), Side.SOUTH, Side.BOTTOM);

        // Climbing needs free space above this wire; then a wire on top of a climbable wall beside
        // it also connects.
        if (!source.isBlockNormalCube(tilePos.up(queryPos))) {
            if(isClimbableWall(source, tilePos.add(-1, 0, 0, queryPos), Side.WEST) && shouldConnectToDiagonal(source, tilePos.add(-1, 1, 0, queryPos), Side.WEST, Side.TOP)){
                negXShouldConnectTo = true;
            }
            if(isClimbableWall(source, tilePos.add(1, 0, 0, queryPos), Side.EAST) && shouldConnectToDiagonal(source, tilePos.add(1, 1, 0, queryPos), Side.EAST, Side.TOP)) {
                posXShouldConnectTo = true;
            }
            if(isClimbableWall(source, tilePos.add(0, 0,-1, queryPos), Side.NORTH) && shouldConnectToDiagonal(source, tilePos.add(0, 1,-1, queryPos), Side.NORTH, Side.TOP)) {
                negZShouldConnectTo = true;
            }
            if(isClimbableWall(source, tilePos.add(0, 0, 1, queryPos), Side.SOUTH) && shouldConnectToDiagonal(source, tilePos.add(0, 1, 1 , queryPos), Side.SOUTH, Side.TOP)) {
                posZShouldConnectTo = true;
            }
        }

        // Only a World can be written to, so the query also refreshes the stored flags:
        // connections north and west give 0b0101, stored as 0x50, and the write happens only if
        // this differs from the stored bits.
        if(source instanceof World world){
            int direction = (data & MASK_DIRECTION) >> 4;
            int newDirectionNorth = (negZShouldConnectTo?1:0);
            int newDirectionSouth = (posZShouldConnectTo?1:0) << 1;
            int newDirectionWest = (negXShouldConnectTo?1:0) << 2;
            int newDirectionEast = (posXShouldConnectTo?1:0) << 3;
            int newDirection = newDirectionNorth | newDirectionSouth | newDirectionWest | newDirectionEast;
            if(direction != newDirection) {
                data &= ~MASK_DIRECTION;
                data |= (newDirection << 4);
                world.setBlockData(tilePos, data);
            }
        }

        boolean isXConnected = posXShouldConnectTo || negXShouldConnectTo;
        boolean isZConnected = posZShouldConnectTo || negZShouldConnectTo;

        // With no connections, all four horizontal sides are powered. Otherwise a side is powered
        // when the opposite direction is connected, or when its own direction is connected and
        // nothing is on the other axis; BOTTOM never is. A wire joined only west powers east and
        // west, and one joined north and east powers south and west.
        return (!isZConnected && !isXConnected && side.axis() != Axis.Y)
                || (side == Side.SOUTH && negZShouldConnectTo)
                || (side == Side.NORTH && posZShouldConnectTo)
                || (side == Side.EAST && negXShouldConnectTo)
                || (side == Side.WEST && posXShouldConnectTo)
                || (side == Side.NORTH && negZShouldConnectTo && !isXConnected)
                || (side == Side.SOUTH && posZShouldConnectTo && !isXConnected)
                || (side == Side.WEST && negXShouldConnectTo && !isZConnected)
                || (side == Side.EAST && posXShouldConnectTo && !isZConnected);
    }

    @Override
    public boolean isSignalSource() {
        return this.shouldSignal;
    }

    @Override
    public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
        // Unpowered wire shows nothing; powered wire spawns one particle at 1/16 height, jittered
        // by less than 0.1 on x and z around the centre, with the power passed to spawnParticle.
        int power = world.getBlockData(tilePos) & MASK_POWER;
        if (power == 0) {
            return;
        }

        double px = tilePos.x() + 0.5 + (rand.nextFloat() - 0.5) * 0.2;
        double py = tilePos.y() + 1 / 16.0;
        double pz = tilePos.z() + 0.5 + (rand.nextFloat() - 0.5) * 0.2;
        world.spawnParticle("reddust", px, py, pz, 0.0, 0.0, 0.0, power, false);
    }

    @Deprecated
    public static boolean shouldConnectTo(@NotNull WorldSource worldSource, int x, int y, int z, @NotNull Side side) {
        // Wraps the coordinates in a new TilePos and defers to the TilePos overload.
        return shouldConnectTo(worldSource, new TilePos(x, y, z), side);
    }

    /**
     * side is the direction from the asking wire to tilePos. Wire always connects, and a redstone
     * pumpkin only on a horizontal side opposite its stored facing. A matcher connects when its
     * axis differs from side's; repeaters and timers along their facing axis; a conduit when its
     * face toward the asking wire is open; any other block when it is a signal source.
     */
    public static boolean shouldConnectTo(@NotNull WorldSource source, @NotNull TilePos tilePos, @NotNull Side side) {
        Block<?> block = source.getBlockType(tilePos);
        if (block == null) {
            return false;
        } else if (block == Blocks.WIRE_REDSTONE) {
            return true;
        } else if (block == Blocks.PUMPKIN_REDSTONE) {
            if (side != Side.NONE && !side.isVertical()) {
                return Side.fromId(source.getBlockData(tilePos)).opposite() == side;
            } else {
                return false;
            }
        } else if (block != Blocks.MATCHER && block != Blocks.MATCHER_ACTIVE) {
            if (block != Blocks.REPEATER_IDLE && block != Blocks.REPEATER_ACTIVE) {
                if (block == Blocks.TIMER) {
                    Side direction = BlockLogicTimer.getSideFromMeta(source.getBlockData(tilePos));
                    return side == direction || side == direction.opposite();
                } else if (block == Blocks.CONDUIT) {
                    return BlockLogicConduit.isSideOpen(source.getBlockData(tilePos), side.opposite());
                } else {
                    return block.isSignalSource();
                }
            } else {
                Side direction = BlockLogicRepeater.getSideFromMeta(source.getBlockData(tilePos));
                return side == direction || side == direction.opposite();
            }
        } else {
            return BlockLogicAxisAligned.metaToAxis(source.getBlockData(tilePos)) != side.axis();
        }
    }

    @Deprecated
    public static boolean shouldConnectToDiagonal(@NotNull WorldSource worldSource, int x, int y, int z, @NotNull Side side1, @NotNull Side side2) {
        return shouldConnectToDiagonal(worldSource, new TilePos(x, y, z), side1, side2);
    }

    /**
     * tilePos must hold wire and side2 must be TOP or BOTTOM. A conduit in the wall open on the
     * checked face blocks the link, and a solid wall or closed conduit allows it. Across an open
     * gap, the link holds only if the upper wire is unpowered or the lower one is powered: top at
     * 5 and bottom at 0 gives false.
     */
    public static boolean shouldConnectToDiagonal(@NotNull WorldSource worldSource, @NotNull TilePos tilePos, @NotNull Side side1, @NotNull Side side2) {
        if (side2 != Side.TOP && side2 != Side.BOTTOM) return false;
        if (worldSource.getBlockType(tilePos) != Blocks.WIRE_REDSTONE) return false;
        if (side2 == Side.BOTTOM) {
            if (side1 != Side.NONE) {
                // For BOTTOM, tilePos is the lower wire, and the wall is the block next to it
                // toward the asking wire, which is the block directly under that wire.
                TilePos wallTilePos = new TilePos(tilePos).add(side1.opposite());
                // If blocking conduit exists, never allow wire
                if (isBlockingConduit(worldSource, wallTilePos, side1)) return false;
                // Try next conditions only if not blocked by a solid wall
                if (!isSolidWallForWire(worldSource, wallTilePos, side1)) {
                    int bottomPower = worldSource.getBlockData(tilePos) & MASK_POWER;
                    TilePos topWirePos = new TilePos(wallTilePos).up();
                    int topPower = worldSource.getBlockType(topWirePos) == Blocks.WIRE_REDSTONE ? worldSource.getBlockData(topWirePos) & MASK_POWER : 0;
                    return topPower == 0 || bottomPower > 0;
                }
            } else {
                // With no side given, each horizontal direction with a wire above its wall is
                // checked, and any one failing direction rejects the link.
                for (Side fSide : new Side[]{Side.NORTH, Side.SOUTH, Side.EAST, Side.WEST}) {
                    TilePos wallTilePos = new TilePos(tilePos).add(fSide.opposite());
                    // Only a wire above the wall in this direction is relevant; a blocking conduit there blocks the connection.
                    if (worldSource.getBlockType(new TilePos(wallTilePos).up()) == Blocks.WIRE_REDSTONE) {
                        if (isBlockingConduit(worldSource, wallTilePos, fSide)) return false;
                        // If no blocking conduit, check if it's open to a valid wall.
                        if (!isSolidWallForWire(worldSource, wallTilePos, fSide)) {
                            int bottomPower = worldSource.getBlockData(tilePos) & MASK_POWER;
                            TilePos topWirePos = new TilePos(wallTilePos).up();
                            int topPower = worldSource.getBlockData(topWirePos) & MASK_POWER;
                            if (topPower != 0 && bottomPower <= 0) return false;
                        }
                    }
                }
            }
        } else {
            // For TOP, tilePos is the upper wire, the wall is the block below it, and the lower
            // wire sits beside the wall toward side1's opposite.
            TilePos wallTilePos = new TilePos(tilePos).down();
            if (side1 != Side.NONE) {
                if(isBlockingConduit(worldSource, wallTilePos, side1.opposite())) return false;
                if(!isSolidWallForWire(worldSource, wallTilePos, side1.opposite())){
                    TilePos bottomWireTilePos = new TilePos(wallTilePos).add(side1.opposite());
                    int bottomPower = worldSource.getBlockData(bottomWireTilePos) & MASK_POWER;
                    int topPower = worldSource.getBlockData(tilePos) & MASK_POWER;
                    return topPower == 0 || bottomPower > 0;
                }
            }else{
                for (Side fSide : new Side[]{Side.NORTH, Side.SOUTH, Side.EAST, Side.WEST}) {
                    TilePos bottomWirePos = new TilePos(wallTilePos).add(fSide);
                    if (worldSource.getBlockType(bottomWirePos) == Blocks.WIRE_REDSTONE) { // If connecting redstone wire near ground
                        if(isBlockingConduit(worldSource, wallTilePos, fSide)) return false;
                        if(!isSolidWallForWire(worldSource, wallTilePos, fSide)){
                            int bottomPower = worldSource.getBlockData(bottomWirePos) & MASK_POWER;
                            int topPower = worldSource.getBlockData(tilePos) & MASK_POWER;
                            if (topPower != 0 && bottomPower <= 0) return false;
                        }
                    }

                }
            }
        }
        // This point is also reached when a solid wall skips the gap checks, so a solid wall never
        // rejects the link.
        return true;
    }

    /**
     * True for a normal cube or a conduit whose faceToCheck is closed; any other block is not a
     * wall.
     */
    private static boolean isSolidWallForWire(WorldSource world, TilePos pos, Side faceToCheck) {
        if (world.isBlockNormalCube(pos)) return true;
        if (world.getBlockType(pos) == Blocks.CONDUIT) {
            // A conduit is a valid wall if its checked side is not open
            return !BlockLogicConduit.isSideOpen(world.getBlockData(pos), faceToCheck);
        }
        return false;
    }

    /**
     * True only for a conduit whose openSide is open.
     */
    private static boolean isBlockingConduit(WorldSource world, TilePos pos, Side openSide) {
        if (world.getBlockType(pos) == Blocks.CONDUIT) {
            return BlockLogicConduit.isSideOpen(world.getBlockData(pos), openSide);
        }
        return false;
    }

    /**
     * Wire may climb a normal cube, or a conduit whose face back toward the wire,
     * directionToWall's opposite, is closed.
     */
    public static boolean isClimbableWall(WorldSource world, TilePos wallTilePos, Side directionToWall) {
        if (world.isBlockNormalCube(wallTilePos)) return true;
        if (world.getBlockType(wallTilePos) == Blocks.CONDUIT) {
            // A conduit is a valid wall if its side facing the wire is not open
            return !BlockLogicConduit.isSideOpen(world.getBlockData(wallTilePos), directionToWall.opposite());
        }
        return false;
    }

    @Override
    @NotNull
    public ISupport getSupportConstraint(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
        // The bottom side takes only the centre of partial support, and every other side takes
        // plain partial support.
        return side == Side.BOTTOM ? PartialSupport.INSTANCE.center() : PartialSupport.INSTANCE;
    }
    @Override
    public int getMatcherDataEquivalencyMask() {
        return MASK_POWER;
    }
}
