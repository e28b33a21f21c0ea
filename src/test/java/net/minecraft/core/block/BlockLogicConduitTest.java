/*
 * Tests the conduit logic on a fresh game with its floor and local player. The tests cover
 * placement choosing which neighbours to join, clicks that open, close or toggle sides, power
 * running along lines, caps, emitting signals, animation events and matcher equivalence. Results
 * are read back as block data, where 0xF3, for instance, is the straight west-east shape carrying
 * power 15. Placement and clicks go through the logic's own methods with the hit at the face
 * centre (0.5, 0.5), as the item and the player would call them.
 */
package net.minecraft.core.block;

import static net.minecraft.core.block.BlockGame.at;
import static net.minecraft.core.block.BlockLogicConduit.getPower;
import static net.minecraft.core.block.BlockLogicConduit.makeCap;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicConduitTest {
	/**
	 * A new game for each test, so the world holds only the floor and what the test puts down.
	 */
	private final BlockGame game = new BlockGame();
	private final BlockLogicConduit logic = Blocks.CONDUIT.getLogic();
	/**
	 * The cell just above the floor at the origin.
	 */
	private final TilePos p = at(0, 0);

	/** Places a conduit at p as the item does, the player looking south (its face toward the player is NORTH). */
	private int place(Side sidePlacedOnto) {
		this.game.put(this.p, Blocks.CONDUIT);
		this.logic.onPlacedByMob(this.game.world, this.p, sidePlacedOnto, this.game.player, 0.5, 0.5);
		return this.game.data(this.p);
	}

	private boolean click(Side side) {
		return this.logic.onInteracted(this.game.world, this.p, this.game.player, side, 0.5, 0.5);
	}

	@Test
	void placementJoinsTheTwoBestNeighboursAndTakesPower() {
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		this.game.put(at(1, 0), Blocks.WIRE_REDSTONE);
		this.game.put(at(0, -1), Blocks.NOTEBLOCK);
		// Dust and redstone block outrank the note block: straight west-east, fed 15 by the block.
		assertEquals(0xF3, this.place(Side.TOP));
		// The dust to the east takes 14, one below the conduit's 15.
		assertEquals(14, this.game.data(at(1, 0)) & 0xF);
	}

	@Test
	void tiesGoToTheClickedSideThenTheSideFacingThePlayer() {
		this.game.put(at(0, -1), Blocks.WIRE_REDSTONE);
		this.game.put(at(0, 1), Blocks.WIRE_REDSTONE);
		this.game.put(at(1, 0), Blocks.WIRE_REDSTONE);
		assertEquals(0xD, this.place(Side.WEST)); // clicked east, then north
		assertEquals(0x2, this.place(Side.TOP)); // north, then south by id
	}

	@Test
	void aSingleCandidateJoinsTowardThePlayerOrCapsWhenItFacesThePlayer() {
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		// The only candidate lies to the west, so the conduit joins west and toward the player
		// into 0xFC, fed 15 by the block.
		assertEquals(0xFC, this.place(Side.TOP));
		this.game.put(at(-1, 0), Blocks.AIR);
		this.game.put(at(0, -1), Blocks.BLOCK_REDSTONE);
		// The only candidate is north, the face toward the player, so the conduit becomes a
		// powered cap.
		assertEquals(makeCap(Side.NORTH, true), this.place(Side.TOP));
		this.game.put(at(0, -1), Blocks.AIR);
		// With no candidates at all, the data stays 0.
		assertEquals(0, this.place(Side.TOP));
	}

	@Test
	void sneakingExtendsTheClickedConduitAndJoinsTowardThePlayer() {
		// A cap with its west side open, one block west of p.
		this.game.conduit(at(-1, 0), makeCap(Side.WEST, false));
		this.game.player.input.sneak = true;
		assertEquals(0xC, this.place(Side.EAST));
		// The clicked cap is extended into a straight west-east conduit.
		assertEquals(0x3, this.game.data(at(-1, 0)));
		this.game.world.setBlockType(at(-1, 0), Blocks.AIR);
		// With the neighbour gone, a sneaking placement on the south face becomes an unpowered
		// cap.
		assertEquals(makeCap(Side.NORTH, false), this.place(Side.SOUTH));
	}

	@Test
	void emptyHandSneakTogglesInertAndBack() {
		this.game.put(this.p, Blocks.CONDUIT);
		this.game.player.input.sneak = true;
		assertTrue(this.click(Side.NORTH));
		// Sneaking with an empty hand turns a plain conduit into 0xF0, which reads full power
		// through the world.
		assertEquals(0xF0, this.game.data(this.p));
		assertEquals(15, getPower(this.game.world, this.p));
		this.game.player.input.sneak = false;
		assertFalse(this.click(Side.NORTH), "inert conduits ignore clicks");
		this.game.player.input.sneak = true;
		assertTrue(this.click(Side.NORTH));
		assertEquals(0, this.game.data(this.p));
	}

	@Test
	void clickingAnOpenSideDisconnectsAndAClosedSideConnects() {
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		// A straight west-east conduit next to a redstone block on its west.
		this.game.conduit(this.p, 0x3);
		assertTrue(this.click(Side.WEST));
		// Clicking the open west side closes it, leaving an unpowered cap open to the east.
		assertEquals(makeCap(Side.EAST, false), this.game.data(this.p));
		assertTrue(this.click(Side.WEST));
		assertEquals(0xF3, this.game.data(this.p));
		World.BlockEvent event = this.game.world.blockEvents.get(this.game.world.blockEvents.size() - 1);
		// Reopening the west side raises block event 1008 as the latest event.
		assertEquals(1008, event.id());
		// The event carries the power the wire update gave, not the data before it.
		assertEquals(BlockLogicConduit.packEventConduitData(Side.WEST, 15), event.data());
		// Both sides taken: the redstone block outranks the air to the east, so east gives way.
		assertTrue(this.click(Side.NORTH));
		assertEquals(0xFC, this.game.data(this.p));
	}

	@Test
	void whatTheHandHoldsDecides() {
		this.game.conduit(this.p, 0x3);
		// A conduit item in the first hotbar slot.
		this.game.player.inventory.mainInventory[0] = new ItemStack(Blocks.CONDUIT.id(), 1);
		assertFalse(this.click(Side.EAST), "open side facing air is left to the item");
		assertFalse(this.click(Side.NORTH), "both sides face air: nothing to give way, no change");
		this.game.put(at(1, 0), Blocks.STONE);
		// With stone to the east, clicking the east side closes it, leaving a cap open to the
		// west.
		assertTrue(this.click(Side.EAST));
		assertEquals(makeCap(Side.WEST, false), this.game.data(this.p));
		this.game.player.inventory.mainInventory[0] = new ItemStack(Items.DUST_REDSTONE);
		assertFalse(this.click(Side.SOUTH));
		// With dust in hand the click is refused, and so is a click with no side at all.
		assertFalse(this.logic.onInteracted(this.game.world, this.p, this.game.player, null, 0.5, 0.5));
	}

	@Test
	void aRedstoneBlockOrPoweredWireFeedsALineThatLosesALevelPerConduit() {
		// Four straight conduits in a row, laid before any source is there.
		for (int x = 0; x < 4; x++) this.game.conduit(at(x, 0), 0x3);
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		// The line reads 15, 14, 13, 12.
		for (int x = 0; x < 4; x++) assertEquals(15 - x, getPower(this.game.data(at(x, 0))));
		// Unpowered dust takes the block's place, so the line has no source left.
		this.game.put(at(-1, 0), Blocks.WIRE_REDSTONE);
		for (int x = 0; x < 4; x++) assertEquals(0, getPower(this.game.data(at(x, 0))), "source gone, line empties");
		this.game.put(at(-2, 0), Blocks.BLOCK_REDSTONE);
		// The block two away powers the dust, which feeds the line at 14, so the far end reads 11.
		assertEquals(14, getPower(this.game.data(at(0, 0))));
		assertEquals(11, getPower(this.game.data(at(3, 0))));
		// Removing the second conduit leaves the first at 14 and the two past the gap at 0.
		this.game.put(at(1, 0), Blocks.AIR);
		assertEquals(14, getPower(this.game.data(at(0, 0))));
		assertEquals(0, getPower(this.game.data(at(2, 0))), "cut off by the removed conduit");
	}

	@Test
	void capsReadThroughTheirOpenSide() {
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		this.game.conduit(this.p, makeCap(Side.WEST, false));
		// A cap's own data holds only a powered bit, so getPower on the data gives 1, while
		// reading through the world gives the 15 on its open side.
		assertTrue(BlockLogicConduit.isCapPowered(this.game.data(this.p)));
		assertEquals(1, getPower(this.game.data(this.p)));
		assertEquals(15, getPower(this.game.world, this.p));
		this.game.conduit(at(0, 1), makeCap(Side.EAST, false));
		// A cap open east toward air reads 0.
		assertEquals(0, getPower(this.game.world, at(0, 1)));
		// A cap left powered with nothing feeding it reads full.
		this.game.world.setBlockData(at(0, 1), makeCap(Side.EAST, true));
		assertEquals(15, getPower(this.game.world, at(0, 1)));
	}

	@Test
	void aPoweredConduitEmitsOnlyThroughOpenSidesAndNeverIntoWireOrConduit() {
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		this.game.conduit(this.p, 0x3);
		this.game.put(at(1, 0), Blocks.STONE);
		// side is the direction from the receiver toward the conduit
		assertTrue(this.logic.isEmittingSignal(this.game.world, this.p, Side.WEST));
		// A signal at x 2 shows the stone passes on the power it takes from the conduit.
		assertTrue(this.game.world.hasNeighborSignal(at(2, 0)), "the stone it powers passes the signal on");
		// The south side is not open, so nothing goes out that way.
		assertFalse(this.logic.isEmittingSignal(this.game.world, this.p, Side.SOUTH));
		this.game.put(at(1, 0), Blocks.WIRE_REDSTONE);
		// With dust on the open side, the conduit sends nothing into it.
		assertFalse(this.logic.isEmittingSignal(this.game.world, this.p, Side.WEST));
		this.game.put(at(-1, 0), Blocks.AIR);
		this.game.put(at(1, 0), Blocks.STONE);
		assertFalse(this.logic.isEmittingSignal(this.game.world, this.p, Side.WEST), "unpowered");
	}

	@Test
	void animationPlaysTheConduitEventWhilePowered() {
		this.game.conduit(this.p, 0x3);
		// An unpowered conduit raises no 1009 event; the seeded Random makes the tick repeatable.
		this.logic.animationTick(this.game.world, this.p, new Random(1));
		assertTrue(this.game.world.blockEvents.stream().noneMatch(e -> e.id() == 1009));
		this.game.put(at(-1, 0), Blocks.BLOCK_REDSTONE);
		this.logic.animationTick(this.game.world, this.p, new Random(1));
		// Once powered, the tick raises event 1009 carrying power 15.
		assertEquals(new World.BlockEvent(this.p, 1009, (byte) 15), this.game.world.blockEvents.get(this.game.world.blockEvents.size() - 1));
	}

	@Test
	void matchersCompareShapeAndPower() {
		this.game.conduit(this.p, 0x3);
		this.game.conduit(at(0, 2), 0x2);
		this.game.conduit(at(0, 4), 0xC);
		// The shapes 0x3 and 0x2 count as equivalent, while 0x3 and 0xC do not.
		assertTrue(this.logic.isEquivalent(this.game.world, this.p, at(0, 2), Blocks.CONDUIT));
		assertFalse(this.logic.isEquivalent(this.game.world, this.p, at(0, 4), Blocks.CONDUIT), "straight is not corner");
		assertFalse(this.logic.isEquivalent(this.game.world, this.p, at(0, 2), Blocks.STONE));
		assertFalse(this.logic.isEquivalentDataForMatcherImpl(0xF0, 0xF3), "inert is closed, not straight");
		// Caps hold only a power bit, so they compare the power they read.
		TilePos fed = at(0, 6), unfed = at(0, 8), unfed2 = at(2, 8);
		for (TilePos cap : new TilePos[]{fed, unfed, unfed2}) {
			this.game.world.setBlockType(cap, Blocks.CONDUIT);
			this.game.world.setBlockData(cap, makeCap(Side.WEST, true));
		}
		// Dust at data 5 sits west of the fed cap only, on its open side, so the two unfed caps
		// read the same and the fed one does not.
		this.game.world.setBlockType(at(-1, 6), Blocks.WIRE_REDSTONE);
		this.game.world.setBlockData(at(-1, 6), 5);
		assertFalse(this.logic.isEquivalent(this.game.world, fed, unfed, Blocks.CONDUIT));
		assertTrue(this.logic.isEquivalent(this.game.world, unfed2, unfed, Blocks.CONDUIT));
	}
}
