/*
 * Checks redstone wire behaviour in a small test world: how power spreads and fades along wire,
 * climbs onto and steps down from a solid block, passes through conduits, picks the sides it emits
 * to, and pops as dust without support. Each test places blocks through BlockGame and then asserts
 * on the result straight away, so each placement is expected to have finished propagating. It then
 * reads the block data, whose low bits hold the power level and whose upper bits keep the
 * connection mask.
 */
package net.minecraft.core.block;

import static net.minecraft.core.block.BlockGame.at;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicWireRedstoneTest {
	private final BlockGame game = new BlockGame();
	private final BlockLogicWireRedstone logic = Blocks.WIRE_REDSTONE.getLogic();

	private int power(TilePos pos) {
		// Strips the connection bits so only the level remains; next to a redstone block it reads
		// 15.
		return this.game.data(pos) & BlockLogicWireRedstone.MASK_POWER;
	}

	/** As a neighbour asks: side is the direction from the asker toward the wire. */
	private boolean emits(TilePos pos, Side side) {
		return this.logic.isEmittingSignal(this.game.world, pos, side);
	}

	@Test
	void powerSpreadsLosingALevelPerWireAndKeepsTheConnectionMask() {
		// The wires go down before the source, so the levels checked below all come from placing
		// the redstone block.
		for (int x = 0; x < 4; x++) this.game.put(at(x, 0), Blocks.WIRE_REDSTONE);
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		// Each wire one tile further from the source loses a level: 15, 14, 13, 12 for x 0 to 3.
		for (int x = 0; x < 4; x++) assertEquals(15 - x, this.power(at(x, 0)));
		assertTrue(this.emits(at(1, 0), Side.WEST));
		assertEquals(0xCE, this.game.data(at(1, 0)), "west and east bits over power 14");
		// With the source gone the wires cannot keep each other powered, so every level falls to
		// 0.
		this.game.put(at(-1, 0), Blocks.AIR);
		for (int x = 0; x < 4; x++) assertEquals(0, this.power(at(x, 0)));
		// Losing power clears only the level bits; the west and east mask 0xC0 stays.
		assertEquals(0xC0, this.game.data(at(1, 0)));
	}

	@Test
	void aConnectedWireThatPowersUpAgainTellsItsNeighbours() {
		this.game.put(at(0, 0), Blocks.WIRE_REDSTONE);
		this.game.put(at(1, 0), Blocks.WIRE_REDSTONE);
		this.game.conduit(at(1, 1), BlockLogicConduit.makeCap(Side.NORTH, false));
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		this.emits(at(1, 0), Side.WEST); // stores the mask
		this.game.put(at(-1, 0), Blocks.AIR);
		// The conduit south of the second wire, with its cap facing north toward it, goes
		// unpowered with the source.
		assertFalse(BlockLogicConduit.isCapPowered(this.game.data(at(1, 1))));
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		// Powering the wire again must power the cap again, so a wire that already holds a mask
		// still notifies its neighbours.
		assertTrue(BlockLogicConduit.isCapPowered(this.game.data(at(1, 1))));
	}

	@Test
	void powerClimbsOntoAndStepsDownFromASolidBlock() {
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		this.game.put(at(0, 0), Blocks.WIRE_REDSTONE);
		this.game.put(at(1, 0), Blocks.STONE);
		TilePos top = new TilePos(1, 65, 0);
		this.game.put(top, Blocks.WIRE_REDSTONE);
		this.game.put(at(2, 0), Blocks.WIRE_REDSTONE);
		// The wire on the stone is one step from the lower wire (14), and the wire past the stone
		// steps down from it (13).
		assertEquals(14, this.power(top));
		assertEquals(13, this.power(at(2, 0)));
		// A solid block over the lower wire cuts the climb.
		this.game.put(new TilePos(0, 65, 0), Blocks.STONE);
		assertEquals(0, this.power(top));
	}

	@Test
	void emissionFollowsTheConnections() {
		TilePos w = at(0, 0);
		this.game.put(w, Blocks.WIRE_REDSTONE);
		assertFalse(this.emits(w, Side.TOP), "unpowered never emits");
		// The redstone block under the wire's support tile powers it to the full 15.
		this.game.put(new TilePos(0, 63, 0), Blocks.BLOCK_REDSTONE);
		assertEquals(15, this.power(w));
		// A wire with no connections emits upward and to all four horizontal sides.
		for (Side side : new Side[]{Side.TOP, Side.NORTH, Side.SOUTH, Side.WEST, Side.EAST}) assertTrue(this.emits(w, side), side.name());
		// A wire to the north narrows emission to the north-south line and never downward; the
		// data gains 0x10 over power 15.
		this.game.put(at(0, -1), Blocks.WIRE_REDSTONE);
		assertTrue(this.emits(w, Side.NORTH));
		assertTrue(this.emits(w, Side.SOUTH));
		assertFalse(this.emits(w, Side.EAST));
		assertFalse(this.emits(w, Side.WEST));
		assertFalse(this.emits(w, Side.BOTTOM));
		assertEquals(0x1F, this.game.data(w), "north bit");
	}

	@Test
	void conduitsFeedWireAndOpenConduitsAreLinked() {
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		// State 0x3 runs each conduit straight along x, so it joins the tiles on either side.
		this.game.conduit(at(0, 0), 0x3);
		this.game.conduit(at(1, 0), 0x3);
		this.game.put(at(2, 0), Blocks.WIRE_REDSTONE);
		// After the two conduits the wire two tiles from the source reads 13.
		assertEquals(13, this.power(at(2, 0)));
		// The open conduit links along its x axis, here to the west, but not to the north.
		assertTrue(BlockLogicWireRedstone.shouldConnectTo(this.game.world, at(1, 0), Side.WEST));
		assertFalse(BlockLogicWireRedstone.shouldConnectTo(this.game.world, at(1, 0), Side.NORTH));
	}

	@Test
	void wireWithoutSupportDropsDustAndBecomesAir() {
		this.game.put(at(0, 0), Blocks.WIRE_REDSTONE);
		// The tile above a wire is refused, since a wire does not count as support.
		assertFalse(this.logic.canPlaceAt(this.game.world, new TilePos(0, 65, 0)), "nothing under it");
		// Removing the stone under the wire turns its tile to air and leaves exactly one redstone
		// dust item entity.
		this.game.put(new TilePos(0, 63, 0), Blocks.AIR);
		assertEquals(Blocks.AIR, this.game.world.getBlockType(at(0, 0)));
		assertEquals(1, this.game.world.entities.stream()
			.filter(e -> e instanceof EntityItem item && item.item.itemID == Items.DUST_REDSTONE.id).count());
	}
}
