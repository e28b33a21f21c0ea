/*
 * Tests how keyboard state drives the local player. Holding W moves the player toward larger z,
 * and a double tap within a short tick window or a held sprint key starts sprinting. Riding a boat
 * hands the movement input to the boat negated, and a player overlapping stone gets velocity
 * toward the nearest open side. Keys are set through the static Keyboard state, so each test
 * depends on LocalGame.start clearing it and on the after-each hook unbinding sprint.
 */
package net.minecraft.client.entity.player;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.input.Keyboard.*;

import net.minecraft.client.option.GameSettings;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Movement and sprint from input, push out of blocks. */
class PlayerLocalMovementTest {
	/**
	 * This field is not final because one test restarts the game partway through to reset the
	 * double-tap timer.
	 */
	private PlayerLocal player = LocalGame.start();

	@AfterEach
	void unbindSprint() {
		// Key bindings are static and are not in the option list that LocalGame.start resets, so
		// sprint is unbound here to keep the control-key binding out of other tests.
		GameSettings.KEY_SPRINT.key = KEY_NONE;
	}

	/** Ticks with W held or not, one tick per entry. */
	private void forward(boolean... held) {
		// Each entry is one full tick, so the pattern true, false means press and then release.
		for (boolean down : held) {
			setKeyDown(KEY_W, down);
			this.player.tick();
		}
	}

	@Test
	void forwardKeyWalksAndDoubleTapSprints() {
		double z = this.player.z;
		// Press then release is the first tap, so there is no sprint yet.
		this.forward(true, false);
		assertTrue(this.player.z > z, "walked south");
		assertFalse(this.player.isSprinting());
		// A second press inside the window starts the sprint.
		this.forward(true);
		assertTrue(this.player.isSprinting());
		this.forward(false);
		assertFalse(this.player.isSprinting(), "dropping forward input ends the sprint");
	}

	@Test
	void secondTapMustComeWithinTheWindow() {
		// The first tap is on tick 1, five idle ticks follow, and the second tap is on tick 7: a
		// gap of six ticks still sprints.
		this.forward(true, false, false, false, false, false, true);
		assertTrue(this.player.isSprinting(), "second tap six ticks after the first");
		// A fresh game keeps the first run's sprint and tap timer from affecting the second run.
		this.player = LocalGame.start();
		// Six release ticks put the second tap seven ticks after the first, which is outside the
		// window.
		this.forward(true, false, false, false, false, false, false, true);
		assertFalse(this.player.isSprinting(), "seven ticks is too late");
	}

	@Test
	void sprintKeyNeedsGroundAndGameRuleAndStopsAtWalls() {
		// With sprint bound to left control, the held key starts a sprint without a double tap,
		// subject to the checks below.
		GameSettings.KEY_SPRINT.key = KEY_LCONTROL;
		setKeyDown(KEY_LCONTROL, true);
		this.player.onGround = false;
		this.forward(true);
		assertFalse(this.player.isSprinting(), "in the air");
		this.player.onGround = true;
		this.forward(true);
		assertTrue(this.player.isSprinting());
		this.player.horizontalCollision = true;
		this.forward(true);
		assertFalse(this.player.isSprinting(), "a wall ends it");
		this.player.horizontalCollision = false;
		this.forward(true);
		// The sprint resumed on the previous tick; turning the rule off now stops it even though
		// the key is still held.
		this.player.world.gameRules.setValue(GameRules.ALLOW_SPRINTING, false);
		this.forward(true);
		assertFalse(this.player.isSprinting(), "the game rule ends it and the key cannot restart it");
	}

	@Test
	void boatGetsNegatedInput() {
		EntityBoat boat = new EntityBoat(this.player.world);
		this.player.startRiding(boat);
		setKeyDown(KEY_W, true);
		setKeyDown(KEY_A, true);
		// rideTick passes the movement input to the mount, and both forward and strafe arrive as
		// -1 instead of +1.
		this.player.rideTick();
		assertEquals(-1.0F, boat.controlForward);
		assertEquals(-1.0F, boat.controlStrafe);
	}

	@Test
	void sneakIsWantedOnlyWhileAwake() {
		setKeyDown(KEY_LSHIFT, true);
		this.player.tick();
		assertTrue(this.player.isSneaking());
		// wantSneak is checked directly: sleeping overrides the held shift key.
		this.player.sleeping = true;
		assertFalse(this.player.wantSneak());
	}

	private void stone(int x, int y, int z) {
		// The block is placed through the world, so collision checks see it.
		this.player.world.setBlockType(new TilePos(x, y, z), Blocks.STONE);
	}

	@Test
	void playerInsideABlockIsPushedOutOfTheOpenSide() {
		// Feet and head in stone at (0, 64, 0); only the west side is open.
		for (int y = 64; y <= 65; y++) {
			// Stone goes in the tile itself and at east (x+1), north (z-1) and south (z+1), at
			// both feet and head level.
			this.stone(0, y, 0);
			this.stone(1, y, 0);
			this.stone(0, y, -1);
			this.stone(0, y, 1);
		}
		double x = this.player.x;
		this.player.tick();
		assertTrue(this.player.x < x, "moved west");
	}

	@Test
	void pushGoesToTheNearestOpenSide() {
		// Only the tile itself is stone, so every side is open. At x=5.3 the west face is 0.3
		// away, against 0.7 for east and 0.5 for north and south, so the push is -0.1 on x.
		this.stone(5, 64, 5);
		assertTrue(this.player.checkAndPushInTile(5.3, 64.5, 5.5));
		assertEquals(-0.1, this.player.xd, 1e-6);
		assertEquals(0.0, this.player.zd, 1e-6);
		// Stone above the west neighbour closes west for a tall player. At z=5.6 the south face is
		// 0.4 away and the north face 0.6, so the push is +0.1 on z.
		this.stone(4, 65, 5);
		this.player.checkAndPushInTile(5.3, 64.5, 5.6);
		assertEquals(0.1, this.player.zd, 1e-6, "west is closed above the feet, so south wins");
		// Closes all four neighbours at foot level.
		for (int[] side : new int[][] {{1, 0}, {0, -1}, {0, 1}, {-1, 0}}) this.stone(5 + side[0], 64, 5 + side[1]);
		assertTrue(this.player.checkAndPushInTile(5.3, 64.5, 5.5), "no side open still counts as pushed");
		assertEquals(0.0, this.player.xd, 1e-6);
		assertEquals(0.0, this.player.zd, 1e-6);
	}

	@Test
	void shortPlayersNeedOnlyTheFootTile() {
		// The head tile and the west neighbour at head height are stone, while the foot tile stays
		// open.
		this.stone(5, 65, 5);
		this.stone(4, 65, 5);
		// z=5.5 is equally far from the north and south faces, and north wins the tie.
		assertTrue(this.player.checkAndPushInTile(5.3, 64.5, 5.5), "head tile blocked pushes a tall player");
		assertEquals(-0.1, this.player.zd, 1e-6, "west is closed at head height, so north wins");
		// A short player needs only the foot tile, and that tile is open.
		this.player.isDwarf = true;
		assertFalse(this.player.checkAndPushInTile(5.3, 64.5, 5.5));
		// Once the foot tile is stone the short player is pushed. Only the west neighbour at foot
		// level counts, and it is open.
		this.stone(5, 64, 5);
		this.player.checkAndPushInTile(5.3, 64.5, 5.5);
		assertEquals(-0.1, this.player.xd, 1e-6, "west counts as open for a short player");
		// Noclip turns the push off even though the foot tile is solid.
		this.player.setNoclip(true);
		assertFalse(this.player.checkAndPushInTile(5.3, 64.5, 5.5));
	}
}
