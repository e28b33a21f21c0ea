package net.minecraft.core.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.piston.BlockLogicPistonBase;
import net.minecraft.core.block.piston.BlockLogicPistonHead;
import net.minecraft.core.block.piston.PistonCommon;
import net.minecraft.core.current.util.BlockState;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BlockLogicConduit extends BlockLogic implements BlockLogic.MatcherDataEquivalency {
	
	/**
	 * Conduit connection state lookup table, indexed by the lower nibble of the
	 * block data. Index 0 has no connections (closed, cap or inert). Indices
	 * 1..3 are straights, indices 4+ are corners bridging exactly two sides.
	 */
	public static final Side[][] STATE_TABLE = {
		new Side[]{},                                        // 0x0 - No state connections
		new Side[]{Side.BOTTOM, Side.TOP},                   // 0x1 - Straight Y axis
		new Side[]{Side.NORTH, Side.SOUTH},                  // 0x2 - Straight Z axis
		new Side[]{Side.WEST, Side.EAST},                    // 0x3 - Straight X axis
		new Side[]{Side.BOTTOM, Side.NORTH},                 // 0x4 - Corner bottom to north
		new Side[]{Side.BOTTOM, Side.SOUTH},                 // 0x5 - Corner bottom to south
		new Side[]{Side.BOTTOM, Side.WEST},                  // 0x6 - Corner bottom to west
		new Side[]{Side.BOTTOM, Side.EAST},                  // 0x7 - Corner bottom to east
		new Side[]{Side.TOP, Side.NORTH},                    // 0x8 - Corner top to north
		new Side[]{Side.TOP, Side.SOUTH},                    // 0x9 - Corner top to south
		new Side[]{Side.TOP, Side.WEST},                     // 0xA - Corner top to west
		new Side[]{Side.TOP, Side.EAST},                     // 0xB - Corner top to east
		new Side[]{Side.NORTH, Side.WEST},                   // 0xC - Corner north to west
		new Side[]{Side.NORTH, Side.EAST},                   // 0xD - Corner north to east
		new Side[]{Side.SOUTH, Side.WEST},                   // 0xE - Corner south to west
		new Side[]{Side.SOUTH, Side.EAST}                    // 0xF - Corner south to east
	};
	
	private static final int PROPAGATION_LENGTH = 15;
	public static final int STATE_COUNT = 16;
	public static final int STATE_MASK = 0b1111;
	public static final int POWER_MASK = 0b1111;
	public static final int POWER_SHIFT = 4;
	
	// The single open side of a cap, indexed by cap side index.
	private static final Side[][] CAP_SIDES = {
		new Side[]{Side.BOTTOM},             //0 - Cap bottom
		new Side[]{Side.TOP},                //1 - Cap top
		new Side[]{Side.NORTH},              //2 - Cap north
		new Side[]{Side.SOUTH},              //3 - Cap south
		new Side[]{Side.WEST},               //4 - Cap west
		new Side[]{Side.EAST}                //5 - Cap east
	};
	
	
	// Upper nibble layout for caps: [powered (bit 3)][3-bit cap side + 1]
	public static final int CAP_POWERED = 0b1000;
	public static final int CAP_SIDE_MASK = 0b0111;
	public static final int INERT_MARKER = 0xF;
	
	// Connection priorities, lowest first. Any new connectable
	// objects should be added here.
	private static int nextPriority = -1;
	/**
	 * Priority comes from declaration order. nextPriority starts at -1, so CONNECT_NONE is -1,
	 * CONNECT_RAIL_POWERED is 0 and CONNECT_CONDUIT is 16. Inserting a line shifts every later
	 * priority up by one. These fields must stay below nextPriority, because static initializers
	 * run top to bottom.
	 */
	private static final int CONNECT_NONE = nextPriority++; // Block not connect-able
	private static final int CONNECT_RAIL_POWERED = nextPriority++;
	private static final int CONNECT_NOTEBLOCK = nextPriority++;
	private static final int CONNECT_SPIKES = nextPriority++;
	private static final int CONNECT_DISPENSER = nextPriority++;
	private static final int CONNECT_PISTON = nextPriority++;
	private static final int CONNECT_ACTIVATOR = nextPriority++;
	private static final int CONNECT_BUTTON = nextPriority++;
	private static final int CONNECT_LEVER = nextPriority++;
	private static final int CONNECT_TORCH = nextPriority++;
	private static final int CONNECT_REDSTONE_LANTERN = nextPriority++;
	private static final int CONNECT_REDSTONE_BLOCK = nextPriority++;
	private static final int CONNECT_MOTION_SENSOR = nextPriority++;
	private static final int CONNECT_MATCHER = nextPriority++;
	private static final int CONNECT_TIMER = nextPriority++;
	private static final int CONNECT_REPEATER = nextPriority++;
	private static final int CONNECT_REDSTONE_DUST = nextPriority++;
	private static final int CONNECT_CONDUIT = nextPriority++;
	
	/**
	 * Conduit block shapes compared by the matcher.
	 */
	private static final int SHAPE_CLOSED = 0;
	private static final int SHAPE_CAPPED = 1;
	private static final int SHAPE_STRAIGHT = 2;
	private static final int SHAPE_CORNER = 3;
	
	public BlockLogicConduit(@NotNull Block<?> block, @NotNull Material material) {
		super(block, material);
	}
	
	@Override
	public int tickDelay() {
		return 0;
	}
	
	@Override
	public void updateTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand, boolean isRandomTick) {
		if (isRandomTick) {
			return;
		}
		// Scheduled ticks rerun the wire update; random ticks are ignored.
		onNeighborChanged(world, tilePos, block); //Performs all the updates.
	}
	
	//Visual signal source
	@Override
	public void animationTick(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Random rand) {
		// This uses the world-aware reader, so inert conduits and unfed powered caps animate at
		// 15.
		int power = getPower(world, tilePos);
		if (power > 0) {
			world.playBlockEvent(tilePos, 1009, packEventConduitData(null, power));
		}
	}
	
	@Override
	public boolean isSolidRender() {
		return true;
	}
	
	@Override
	public boolean isCubeShaped() {
		return false;
	}
	
	@Override
	public boolean suffocatesEntities(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Class<? extends Entity> entityClass) {
		return true;
	}
	
	@Override
	public boolean isSignalSource() {
		return true;
	}
	
	@Override
	public void onNeighborChanged(@NotNull World world, @NotNull TilePosc cTilePos, @NotNull Block<?> block) {
		// This also makes every interaction path that calls it a no-op for wiring on the client.
		if (world.isClientSide) {
			return; //Wire updates run on the server only
		}
		world.getWireHandler().onWireUpdated(cTilePos);
	}
	
	@Override
	public void onPlacedByWorld(@NotNull World world, @NotNull TilePosc tilePos) {
		super.onPlacedByWorld(world, tilePos);
		if (!world.isClientSide) {
			world.getWireHandler().onWireAdded(tilePos);
		}
	}
	
	@Override
	public void onRemoved(@NotNull World world, @NotNull TilePosc tilePos, int data) {
		super.onRemoved(world, tilePos, data);
		if (!world.isClientSide) {
			// The old state is passed because the block data is no longer in the world at this
			// point.
			world.getWireHandler().onWireRemoved(tilePos, new BlockState(block, data));
		}
	}
	
	/**
	 * Initial placement of cable. Connects to at most two neighboring sides.
	 */
	@Override
	public void onPlacedByMob(@NotNull World world, @NotNull TilePosc cTilePos, @NotNull Side sidePlacedOnto, @NotNull Mob mob, double xHit, double yHit) {
		// This is the side of the new block that faces the placing mob.
		Side sideFacingPlayer = Direction.getLockable(mob).opposite().side();
		Side sideClickedAgainst = sidePlacedOnto.opposite();
		int stateToPlaceAs = 0;
		
		if (mob.isSneaking()) {
			// Connect only toward the player, via the clicked neighbor.
			TilePos clickedPos = new TilePos(cTilePos.x() + sideClickedAgainst.offsetX(), cTilePos.y() + sideClickedAgainst.offsetY(), cTilePos.z() + sideClickedAgainst.offsetZ());
			if (world.getBlockType(clickedPos) == block) {
				// Clicked another conduit, extend THIS neighbor in place.
				int clickedData = world.getBlockData(clickedPos);
				// sidePlacedOnto is the clicked conduit's face toward the new block, so it is
				// extended only if not already open there.
				if (!isInert(clickedData) && !isSideOpen(clickedData, sidePlacedOnto)) {
					int newClickedData = getNextDataForFace(world, clickedPos, clickedData, sidePlacedOnto);
					if (newClickedData != clickedData) {
						world.setBlockDataNotify(clickedPos, newClickedData);
						onNeighborChanged(world, clickedPos, block);
					}
				}
			}
			// Connect the clicked side to the side facing the player,
			// or cap toward it if both are the same.
			stateToPlaceAs = connectTowardPlayer(sideClickedAgainst, sideFacingPlayer);
		} else {
			// Default: best two sides, sorted by priority computed once.
			int[] priorities = new int[Side.sides.length];
			List<Side> validNeighbors = new ArrayList<>();
			for (Side side : Side.sides) {
				int priority = connectionPriority(world, cTilePos, side);
				priorities[side.id] = priority;
				if (priority > CONNECT_NONE) {
					validNeighbors.add(side);
				}
			}
			// A single candidate is joined toward the player, or capped toward it if it already
			// faces the player.
			if (validNeighbors.size() == 1) {
				stateToPlaceAs = connectTowardPlayer(validNeighbors.get(0), sideFacingPlayer);
			} else if (validNeighbors.size() >= 2) {
				// Sort by priority (high first)
				validNeighbors.sort((side1, side2) -> {
					if (priorities[side1.id] != priorities[side2.id]) {
						return Integer.compare(priorities[side2.id], priorities[side1.id]);
					} else {
						// Same priority: clicked side first, then the side facing the player
						int rank1 = tiebreakRank(side1, sideClickedAgainst, sideFacingPlayer);
						int rank2 = tiebreakRank(side2, sideClickedAgainst, sideFacingPlayer);
						if (rank1 != rank2) {
							return Integer.compare(rank1, rank2);
						}
						// Final stable fallback
						return Integer.compare(side1.id, side2.id);
					}
				});
				// The two highest-ranked neighbours form the placed state.
				stateToPlaceAs = getStateFromTwoSides(validNeighbors.get(0), validNeighbors.get(1));
			}
		}
		
		// State 0 leaves the block as placed, with no wire update here.
		if (stateToPlaceAs != 0) {
			world.setBlockDataNotify(cTilePos, stateToPlaceAs);
			onNeighborChanged(world, cTilePos, block); //Emit signal/get signal
		}
	}
	
	/**
	 * Clicking handler
	 */
	@Override
	public boolean onInteracted(@NotNull World world, @NotNull TilePosc cTilePos, @NotNull Player player, @Nullable Side side, double xHit, double yHit) {
		if (side == null) {
			return false;
		}
		
		boolean holdingNothing = player.getHeldItem() == null;
		boolean holdingConduit = !holdingNothing && player.getHeldItem().itemID == block.id();
		
		if (!holdingNothing && !holdingConduit) {
			return false;
		}
		
		int cData = world.getBlockData(cTilePos);
		int cState = cData & STATE_MASK;
		
		// The empty-hand sneak toggle applies only to closed, non-cap data. Other upper nibbles
		// fall through.
		if (holdingNothing && player.isSneaking() && cState == 0 && !isCap(cData)) {
			int inertValue = getUpperNibble(cData);
			// Closed -> inert
			if (inertValue == 0) {
				// Upper nibble INERT_MARKER with state 0: 15 << 4 = 0xF0 (240).
				world.setBlockDataNotify(cTilePos, 0b11110000);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "random.fizz", 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "tile.activator.use", 1F, 1.2F);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "note.hat", 0.7F, 0.4F);
				return true;
			} else if (inertValue == INERT_MARKER) { // Inert -> closed
				world.setBlockDataNotify(cTilePos, 0);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "tile.activator.use", 1F, 1.2F);
				world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "note.hat", 0.7F, 0.4F);
				return true;
			}
		}
		
		// Ignore clicks on an inert conduit.
		if (isInert(cData)) {
			return false;
		}
		
		// Pay attention to the previous connections.
		Side[] openSides = getOpenSides(cData);
		boolean clickedSideOpen = isSideOpen(cData, side);
		
		// Holding a conduit against an open side facing air: leave the click
		// to the item so a new conduit is placed there.
		if (holdingConduit && clickedSideOpen && world.isAirBlock(new TilePos(cTilePos).add(side))) {
			return false;
		}
		
		// Transform data based on interaction and previous state
		int nextData;
		if (clickedSideOpen) {
			// Disconnect the clicked side; the other connection drops to a cap.
			if (openSides.length <= 1) {
				nextData = 0;
			} else {
				// With two open sides, keep the one that was not clicked.
				Side newSide = openSides[0] == side ? openSides[1] : openSides[0];
				// The cap starts unpowered; the wire update below sets its power.
				nextData = makeCap(newSide, false);
			}
		} else {
			// Add the clicked side to the existing connections.
			nextData = getNextDataForFace(world, cTilePos, cData, side);
		}
		
		// No change means no sound, no event and no wire update.
		if (nextData == cData) {
			return false;
		}
		
		world.setBlockDataNotify(cTilePos, nextData);
		onNeighborChanged(world, cTilePos, block); // Emit signal/Get signal
		
		world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "tile.activator.use", 1F, 1.2F);
		world.playSoundEffect(player, SoundCategory.WORLD_SOUNDS, cTilePos.x(), cTilePos.y(), cTilePos.z(), "note.hat", 0.7F, 0.4F);
		
		// Indicate the new powered connection
		world.playBlockEvent(cTilePos, 1008, packEventConduitData(side, getPower(world.getBlockData(cTilePos))));
		
		return true;
	}
	
	public static byte packEventConduitData(@Nullable Side side, int strength) {
		int s = Math.max(0, Math.min(15, strength));
		int sideId = side == null ? 0 : (side.id & 0x7);
		// Side id sits in bits 4..6 and strength in bits 0..3. Example: side id 3, strength 20
		// clamps to 15 and packs as (3 << 4) | 15 = 63. The maximum is 127, so the byte is never
		// negative. A null side packs the same as side id 0.
		return (byte) ((sideId << 4) | (s & POWER_MASK));
	}
	
	// Signal helper logic
	
	@Override
	public boolean isEmittingSignal(@NotNull WorldSource world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return isEmitting(world, tilePos, side);
	}
	
	@Override
	public boolean isEmittingDirectSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return isEmitting(world, tilePos, side);
	}
	
	/**
	 * Whether the powered cable emits toward the given side. Only open sides
	 * emit, and never into redstone wire or another conduit.
	 */
	private static boolean isEmitting(@NotNull WorldSource world, @NotNull TilePosc tilePos, @NotNull Side side) {
		int data = world.getBlockData(tilePos);
		if (getOpenSides(data).length == 0) {
			return false;
		}
		int currentPower = getPower(data);
		if (currentPower == 0) {
			return false;
		}

		// The incoming side is the receiver's face. The conduit emits only if its face toward that
		// receiver is open.
		Side sideAgainst = side.opposite();
		Block<?> receiver = world.getBlockType(new TilePos(tilePos).add(sideAgainst));
		// Conduits and wire are fed by getAndConvertNeighborSignal, which applies the per-block
		// decay. A direct emit here would bypass that decay.
		if (receiver == Blocks.WIRE_REDSTONE || receiver == Blocks.CONDUIT) {
			return false;
		}
		
		return isSideOpen(data, sideAgainst);
	}
	
	// Connection helper logic
	
	/**
	 * Gets next data of a block state when connecting the given side. A
	 * two-sided conduit replaces one of its connections by neighbour priority.
	 */
	public static int getNextDataForFace(@NotNull World world, @NotNull TilePosc cTilePos, int cData, @NotNull Side side) {
		int nextData = getNextData(cData, side);
		Side[] openSides = getOpenSides(cData);
		
		// getNextData refused a third connection. The caller must pass a side that is not already
		// open. Otherwise the kept side could equal it, and getStateFromTwoSides would return 0,
		// which is closed.
		if (nextData == cData && (cData & STATE_MASK) != 0 && openSides.length == 2) {
			// Both connections are taken.
			// Use neighbour block logic to figure out which one to keep.
			int priority1 = connectionPriority(world, cTilePos, openSides[0]);
			int priority2 = connectionPriority(world, cTilePos, openSides[1]);
			if (priority1 != priority2) {
				Side keptSide = priority2 > priority1 ? openSides[1] : openSides[0];
				// The higher-priority connection stays; on a tie the air check below decides.
				nextData = getStateFromTwoSides(keptSide, side);
			} else {
				// If exactly one side faces air, keep the other one.
				boolean air1 = world.isAirBlock(new TilePos(cTilePos).add(openSides[0]));
				boolean air2 = world.isAirBlock(new TilePos(cTilePos).add(openSides[1]));
				if (air1 != air2) {
					Side keptSide = air1 ? openSides[1] : openSides[0];
					nextData = getStateFromTwoSides(keptSide, side);
				}
				// Otherwise the state stays unchanged.
			}
		}
		return nextData;
	}

	/**
	 * Resolves the next conduit state from the current connections (closed,
	 * capped, or two-sided) when a new side is connected.
	 *
	 * @param data  the current block data
	 * @param side  the side to connect to
	 * @return the new block data
	 */
	public static int getNextData(int data, @NotNull Side side) {
		Side[] openSides = getOpenSides(data);
		
		// Already connected to the same side.
		for (Side s : openSides) {
			if (s == side) {
				return data;
			}
		}
		
		// Disconnected to capped.
		if (openSides.length == 0) {
			return makeCap(side, false);
		}
		
		// Capped to two-sided.
		if (openSides.length == 1) {
			return getStateFromTwoSides(openSides[0], side);
		}
		
		// Player tried to branch the wire. This is not supported.
		return data;
	}

	/**
	 * Gets conduit state table index of two connected sides. Uses
	 * {@link #STATE_TABLE} to match.
	 *
	 * @param s1 the first side
	 * @param s2 the second side
	 * @return the state, or 0 if not found
	 */
	private static int getStateFromTwoSides(@NotNull Side s1, @NotNull Side s2) {
		// Connection through the same side is never valid.
		if (s1 == s2) {
			return 0;
		}
		// Find the state that connects both sides.
		for (int i = 1; i < STATE_TABLE.length; i++) {
			Side[] pair = STATE_TABLE[i];
			boolean match1 = pair[0] == s1 || pair[1] == s1;
			boolean match2 = pair[0] == s2 || pair[1] == s2;
			if (match1 && match2) {
				return i;
			}
		}
		// Opposite... no pair matched.
		return 0;
	}
	
	/**
	 * Obtains the signal this cable receives through the given side.
	 * @param world block source
	 * @param cTilePos position of the cable
	 * @param side to get the signal
	 * @return The received signal value
	 */
	public static int getAndConvertNeighborSignal(@NotNull WorldSource world, @NotNull TilePosc cTilePos, @NotNull Side side) {
		TilePos nTilePos = new TilePos(cTilePos.x() + side.offsetX(), cTilePos.y() + side.offsetY(), cTilePos.z() + side.offsetZ());
		Block<?> nBlockType = world.getBlockType(nTilePos);
		//The strength of the current conduit.
		int cStrength = getPower(world.getBlockData(cTilePos));
		
		if (nBlockType == Blocks.WIRE_REDSTONE) {
			int nData = world.getBlockData(nTilePos);
			int nStrength = nData & POWER_MASK;
			// Wire strength is read from the lower nibble of the wire's data and loses one level
			// entering the conduit.
			return Math.max(0, signalConverter(nStrength) - 1);
		}
		
		if (nBlockType == Blocks.CONDUIT) {
			// If the neighboring conduit is not connected to
			// the current cable, return zero.
			int nData = world.getBlockData(nTilePos);
			if (isSideOpen(nData, side.opposite())) {
				// If the neighboring conduit has no more power than current
				// conduit, return zero. Prevents self-sustaining circuits.
				int nStrength = getPower(nData);
				if (nStrength <= cStrength) {
					return 0;
				} else {
					// Each conduit step loses one level, so a signal of 15 reaches at most 15
					// conduits.
					return nStrength - 1;
				}
			}
			return 0;
		}
		
		// Solid-cube checks need a full World. A plain WorldSource only asks whether the neighbour
		// is a source emitting toward this side.
		if (world instanceof World fullWorld) {
			boolean isPowerCube = nBlockType == Blocks.BLOCK_REDSTONE || nBlockType == Blocks.PUMPKIN_REDSTONE || nBlockType == Blocks.MATCHER_ACTIVE;
			if (fullWorld.isBlockNormalCube(nTilePos) && !isPowerCube) {
				//Full power if any block next to the solid cube powers it directly
				for (Side s : Side.sides) {
					TilePos queryPos = new TilePos(nTilePos.x() + s.offsetX(), nTilePos.y() + s.offsetY(), nTilePos.z() + s.offsetZ());
					Block<?> queryBlock = fullWorld.getBlockType(queryPos);
					// Wire and conduits are skipped, so a conduit cannot strongly power a cube and
					// then read its own signal back from it.
					if (queryBlock != Blocks.WIRE_REDSTONE && queryBlock != Blocks.CONDUIT) {
						if (queryBlock.isEmittingDirectSignal(fullWorld, queryPos, s)) {
							return 15;
						}
					}
				}
			} else {
				//Redstone pumpkin passes direct signals from all sides except its face
				if (nBlockType == Blocks.PUMPKIN_REDSTONE) {
					
					// The pumpkin's data is read directly as the side id of its face.
					Side pumpkinFace = Side.fromId(fullWorld.getBlockData(nTilePos));
					
					for (Side s : Side.sides) {
						if (s != pumpkinFace) {
							TilePos queryPos = new TilePos(nTilePos.x() + s.offsetX(), nTilePos.y() + s.offsetY(), nTilePos.z() + s.offsetZ());
							Block<?> queryBlock = fullWorld.getBlockType(queryPos);
							if (queryBlock != Blocks.WIRE_REDSTONE && queryBlock != Blocks.CONDUIT) {
								
								if (queryBlock.isEmittingDirectSignal(fullWorld, queryPos, s)) {
									return 15;
								}
							}
						}
					}
				}
				if (nBlockType.isEmittingSignal(fullWorld, nTilePos, side)) {
					return 15;
				}
			}
			
		} else {
			if (nBlockType.isSignalSource() && nBlockType.isEmittingSignal(world, nTilePos, side)) {
				return 15;
			}
		}
		
		return 0;
	}
	
	public static boolean isSideOpen(int cData, @NotNull Side side) {
		for (Side s : getOpenSides(cData)) if (s == side) return true;
		return false;
	}
	
	/**
	 * The upper 4 bits of the block data. For wire states this is the signal
	 * strength, for caps it encodes the cap side and power bit, and for inert
	 * conduits it is the inert marker.
	 */
	private static int getUpperNibble(int data) {
		// Only bits 4..7 count; higher data bits are ignored.
		return (data >> POWER_SHIFT) & POWER_MASK;
	}
	
	/**
	 * The cap side index (0..5) of a cap, or -1 if block is not a cap.
	 */
	private static int capSideIndex(int data) {
		if ((data & STATE_MASK) != 0) {
			return -1; // state is on the wire - not a cap
		}
		int sideBits = getUpperNibble(data) & CAP_SIDE_MASK;
		// Side bits 0 mean closed and 7 mean inert, so both give -1. This index must match Side
		// ids, since getOpenSides indexes CAP_SIDES with it and getCapSide passes it to
		// Side.fromId.
		return sideBits >= 1 && sideBits <= 6 ? sideBits - 1 : -1;
	}
	
	/**
	 * Read signal strength (0-15) from block data. For wire states the upper
	 * nibble holds the strength. A powered cap reports 1, an unpowered cap 0.
	 * Closed and inert conduits report 0.
	 */
	public static int getPower(int data) {
		if ((data & STATE_MASK) != 0) {
			return getUpperNibble(data); // on-wire block
		}
		if (isCap(data)) {
			return isCapPowered(data) ? 1 : 0;
		}
		return 0; // closed or inert state
	}
	
	/**
	 * Full block-aware reader of the conduit's current power. Inert conduits
	 * read as full power. Powered caps report the signal received through
	 * their cap side, or full power if there is none.
	 */
	public static int getPower(@NotNull WorldSource world, @NotNull TilePosc tilePos) {
		int data = world.getBlockData(tilePos);
		if (isCap(data)) {
			if (!isCapPowered(data)) {
				return 0; // unpowered cap
			}
			int signal = getAndConvertNeighborSignal(world, tilePos, getCapSide(data));
			// A powered cap with nothing feeding it through its open side reads as full power, 15.
			return signal > 0 ? signal : INERT_MARKER; // get the receiving signal
		}
		if (isInert(data)) {
			return INERT_MARKER;
		}
		return getPower(data);
	}
	
	/**
	 * Whether the data marks an inert conduit: no state and the inert marker
	 * in the upper nibble.
	 */
	public static boolean isInert(int data) {
		return (data & STATE_MASK) == 0 && getUpperNibble(data) == INERT_MARKER;
	}
	
	/**
	 * Create cap block data from a cap side and power.
	 */
	public static int makeCap(@NotNull Side side, boolean powered) {
		// Side id + 1 keeps a cap's upper nibble non-zero, so it can never read as closed.
		// Example: side id 2, powered gives 0b1000 | 3 = 0b1011, shifted to 0xB0 (176). Side bits
		// only reach 6, so a cap never collides with the inert marker, whose side bits are 7.
		int nibble = (powered ? CAP_POWERED : 0) | (side.id + 1);
		return nibble << POWER_SHIFT;
	}
	
	/**
	 * The side a cap points toward.
	 */
	@NotNull
	public static Side getCapSide(int data) {
		// Only valid for caps; for other data -1 is passed to Side.fromId.
		return Side.fromId(capSideIndex(data));
	}
	
	public static boolean isCapPowered(int data) {
		return (getUpperNibble(data) & CAP_POWERED) != 0;
	}
	
	/**
	 * True if the data describes a cap.
	 */
	public static boolean isCap(int data) {
		return capSideIndex(data) >= 0;
	}
	
	/**
	 * Apply a new signal strength (0-15) to existing block data,
	 * preserving its shape and connection state. For caps,
	 * any positive strength sets the power bit. Other data is
	 * returned unchanged.
	 */
	public static int withPower(int data, int newPower) {
		int state = data & STATE_MASK;
		if (state != 0) {
			// Example: state 2 with power 20 clamps to 15, giving (15 << 4) | 2 = 242.
			int p = Math.max(0, Math.min(15, newPower));
			return (p << POWER_SHIFT) | state;
		}
		if (isCap(data)) {
			// Caps keep only a power bit, so the strength itself is lost.
			return makeCap(getCapSide(data), newPower > 0);
		}
		// Closed and inert data have no power field and come back as given.
		return data;
	}

	// Helper Connection Logic

	/**
	 * Block data connecting {@code anchor} with {@code sideFacingPlayer}, or a
	 * cap toward {@code anchor} when both are the same side.
	 */
	private static int connectTowardPlayer(@NotNull Side anchor, @NotNull Side sideFacingPlayer) {
		if (anchor == sideFacingPlayer) {
			return makeCap(anchor, false);
		}
		return getStateFromTwoSides(anchor, sideFacingPlayer);
	}
	
	/**
	 * Priority of connecting to the neighbour on the given side. Higher values
	 * win; {@code CONNECT_NONE} means no connection.
	 */
	private static int connectionPriority(@NotNull World world, @NotNull TilePosc cTilePos, @NotNull Side side) {
		TilePos nTilePos = new TilePos(cTilePos.x() + side.offsetX(), cTilePos.y() + side.offsetY(), cTilePos.z() + side.offsetZ());
		Block<?> nBlock = world.getBlockType(nTilePos);
		int nData = world.getBlockData(nTilePos);
		BlockLogic logic = nBlock.getLogic();
		
		// The side of the neighbour block that faces current block.
		Side against = side.opposite();
		// A connected conduit connects through the face toward this block.
		if (nBlock == Blocks.CONDUIT) {
			if (isInert(nData)) {
				return CONNECT_NONE;
			}
			return isSideOpen(nData, against)
				? CONNECT_CONDUIT
				: CONNECT_NONE;
		}
		
		// Piston head cannot carry wires
		if (logic instanceof BlockLogicPistonHead) {
			return CONNECT_NONE;
		}
		
		// Piston base
		if (logic instanceof BlockLogicPistonBase) {
			Side head = Direction.fromId(PistonCommon.DIRECTION.get(nData)).side();
			//Can't connect to the head
			return head == against ? CONNECT_NONE : CONNECT_PISTON;
		}
		
		// Activator
		if (logic instanceof BlockLogicActivator) {
			Side face = BlockLogicVeryRotatable.metaToDirection(nData).side();
			return face == against ? CONNECT_NONE : CONNECT_ACTIVATOR; // Not through its face
		}
		
		// Dispenser
		if (logic instanceof BlockLogicDispenser) {
			Side face = BlockLogicVeryRotatable.metaToDirection(nData).side();
			return face == against ? CONNECT_NONE : CONNECT_DISPENSER; // Not through its face
		}
		
		if (logic instanceof BlockLogicMotionSensor) {
			Side face = BlockLogicVeryRotatable.metaToDirection(nData).side();
			return face == against ? CONNECT_NONE : CONNECT_MOTION_SENSOR; // Not through its face
		}
		
		// Redstone wire
		if (nBlock == Blocks.WIRE_REDSTONE) {
			return CONNECT_REDSTONE_DUST;
		}
		
		// Front panel of a lantern
		if (logic instanceof BlockLogicPumpkinRedstone) {
			Side face = BlockLogicVeryRotatable.metaToDirection(nData).side();
			// Unlike the activator or dispenser, the lantern connects only through its face.
			return face == against ? CONNECT_REDSTONE_LANTERN : CONNECT_NONE;
		}
		if (nBlock == Blocks.BLOCK_REDSTONE) {
			return CONNECT_REDSTONE_BLOCK;
		}
		
		// The repeater's axis: side positions along the output/input line.
		if (logic instanceof BlockLogicRepeater) {
			Side axis = BlockLogicRepeater.getSideFromMeta(nData);
			// Both ends of the axis are accepted, so checking side rather than against gives the
			// same result.
			return side == axis || side == axis.opposite() ? CONNECT_REPEATER : CONNECT_NONE;
		}
		
		// The timer's axis: side positions along the output/input line.
		if (logic instanceof BlockLogicTimer) {
			Side axis = BlockLogicTimer.getSideFromMeta(nData);
			return side == axis || side == axis.opposite() ? CONNECT_TIMER : CONNECT_NONE;
		}
		
		// Axis-aligned: not along its axis.
		if (nBlock == Blocks.MATCHER || nBlock == Blocks.MATCHER_ACTIVE) {
			// Matchers connect only from sides across their axis, never along it.
			return
				side.axis() != BlockLogicAxisAligned.metaToAxis(nData)
					? CONNECT_MATCHER
					: CONNECT_NONE;
		}
		
		
		if (logic instanceof BlockLogicTorchRedstone) {
			return CONNECT_TORCH;
		}
		
		if (logic instanceof BlockLogicLever) {
			return CONNECT_LEVER;
		}
		
		if (logic instanceof BlockLogicButton) {
			return CONNECT_BUTTON;
		}
		
		// Spikes
		if (nBlock == Blocks.SPIKES) {
			return CONNECT_SPIKES;
		}
		
		if(nBlock == Blocks.NOTEBLOCK){
			return CONNECT_NOTEBLOCK;
		}
		
		if(nBlock==Blocks.RAIL_POWERED){
			return CONNECT_RAIL_POWERED;
		}
		return CONNECT_NONE;
	}
	
	/**
	 * Deterministic rank used to order two connections that share the same
	 * priority. The clicked-against side sorts first, then the side facing
	 * the player, then all others.
	 */
	private static int tiebreakRank(@NotNull Side side, @NotNull Side sideClickedAgainst, @NotNull Side sideFacingPlayer) {
		if (side == sideClickedAgainst) {
			return 0;
		}
		if (side == sideFacingPlayer) {
			return 1;
		}
		return 2;
	}
	
	public static Side[] getOpenSides(int cData) {
		int state = cData & STATE_MASK;
		if (state != 0) {
			return STATE_TABLE[state];
		}
		int capSide = capSideIndex(cData);
		// Closed and inert data return the empty row. The arrays returned are the shared static
		// tables and must not be modified.
		return capSide >= 0 ? CAP_SIDES[capSide] : STATE_TABLE[0];
	}
	
	public static int signalConverter(int strength) {
		return Math.max(0, Math.min(15, strength));
	}
	
	
	/**
	 * Caps are only equivalent when they carry the same power.
	 */
	@Override
	public boolean isEquivalent(@NotNull WorldSource world, @NotNull TilePosc thisPos, @NotNull TilePosc thatPos, @NotNull Block<?> thatBlock) {
		if (!super.isEquivalent(world, thisPos, thatPos, thatBlock)) {
			return false;
		}
		// Cap data holds only a power bit, so caps compare the world-aware power.
		if (isCap(world.getBlockData(thisPos))) {
			return getPower(world, thisPos) == getPower(world, thatPos);
		}
		return true;
	}
	
	/**
	 * Matcher compares shape and power.
	 */
	@Override
	public boolean isEquivalentDataForMatcherImpl(int thisData, int thatData) {
		return getMatcherShape(thisData) == getMatcherShape(thatData) && getMatcherPower(thisData) == getMatcherPower(thatData);
	}
	
	private static int getMatcherShape(int data) {
		int state = data & STATE_MASK;
		if (state != 0) {
			// States 1..3 are straights
			return state <= 3 ? SHAPE_STRAIGHT : SHAPE_CORNER;
		}
		return isCap(data) ? SHAPE_CAPPED : SHAPE_CLOSED;
	}
	
	private static int getMatcherPower(int data) {
		// Inert reports 15, but its closed shape keeps it from matching a full-power straight or
		// corner.
		if (isInert(data)) {
			// Inert conduits match full power.
			return INERT_MARKER;
		}
		
		return getPower(data);
	}
}
