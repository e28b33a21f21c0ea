/*
 * Covers riding a saddled pig: who may mount it, how the held forward key drives it and builds
 * speedProgress, and what cuts or keeps that progress, such as walls, water and landing after a
 * drop or a jump. It also covers a pig ridden by a remote player following reported positions,
 * ridden fall damage with the FLY_PIG achievement, the rider's camera pitch and taking the saddle
 * off. Keys go through the static Keyboard state, so every test releases them afterwards. Time
 * moves through PigGame.tick, pig before rider, except in the remote test, which ticks the pig
 * directly.
 */
package net.minecraft.core.entity.animal;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** Riding a saddled pig. */
class MobPigRidingTest {
	private final PigGame game = new PigGame();
	private final MobPig pig = this.game.pig;
	private final PlayerLocal player = this.game.player;

	/**
	 * Keyboard keys and the stone block's friction are static and shared by every test; this
	 * releases forward and jump and restores friction 0.6 so the slippery-ground test does not
	 * leak into others.
	 */
	@AfterEach
	void releaseKeys() {
		Keyboard.setKeyDown(GameSettings.KEY_FORWARD.key, false);
		Keyboard.setKeyDown(GameSettings.KEY_JUMP.key, false);
		Blocks.STONE.friction = 0.6F;
	}

	/**
	 * Saddles and mounts, asserting the mount worked, then holds forward through the ticks;
	 * forward stays held until the test or releaseKeys lets go.
	 */
	private void mountAndRide(int ticks) {
		this.pig.setSaddled(true);
		assertTrue(this.pig.interact(this.player));
		Keyboard.setKeyDown(GameSettings.KEY_FORWARD.key, true);
		this.game.tick(ticks);
	}

	@Test
	void riderSteersSaddledPigAndSpeedGrowsThenDecays() {
		this.mountAndRide(40);
		assertSame(this.pig, this.player.vehicle);
		// Yaw 0 faces south (+z): the pig went that way and carries the rider on its back.
		assertTrue(this.pig.z > 3.0, "pig z " + this.pig.z);
		assertEquals(0.5, this.pig.x, 1e-9);
		assertEquals(this.pig.z, this.player.z, 1e-9);
		// Progress builds while forward is held; five ticks after release it must have shrunk by
		// more than a tenth.
		float progress = this.pig.speedProgress;
		assertTrue(progress > 0.2F, "progress " + progress);

		Keyboard.setKeyDown(GameSettings.KEY_FORWARD.key, false);
		this.game.tick(5);
		assertTrue(this.pig.speedProgress < progress * 0.9F, "decayed " + this.pig.speedProgress);
	}

	@Test
	void onlyASaddledUnoccupiedPigCanBeMounted() {
		// An unsaddled pig refuses the player, and nobody ends up mounted.
		assertFalse(this.pig.interact(this.player));
		assertNull(this.player.vehicle);

		this.pig.setSaddled(true);
		PlayerLocal other = this.game.newPlayer();
		assertTrue(this.pig.interact(other));
		// Once someone rides, both another player and the rider clicking again are refused, and
		// the rider stays on.
		assertFalse(this.pig.interact(this.player));
		assertFalse(this.pig.interact(other));
		assertSame(other, this.pig.passenger);
		assertNull(this.player.vehicle);
	}

	@Test
	void speedCapFollowsGroundFriction() {
		// Slippery ground raises the cap from 0.5 to 0.5 * (1 + 0.38 / 2.5) at full progress.
		Blocks.STONE.friction = 0.98F;
		// Set before mounting, full progress survives the mount and the 30 ticks.
		this.pig.speedProgress = 1.0F;
		this.mountAndRide(30);
		assertEquals(1.0F, this.pig.speedProgress);
		// The last tick's horizontal step from the previous position xo/zo; the expected cap works
		// out to 0.5 × 1.152 = 0.576 blocks.
		double step = Math.hypot(this.pig.x - this.pig.xo, this.pig.z - this.pig.zo);
		assertEquals(0.5 * (1 + 0.38 / 2.5), step, 1e-4);
	}

	@Test
	void wallsAndWaterCutSpeed() {
		// An unridden pig with stone at its eye tile, y 64, is in a wall.
		this.game.world.setBlockType(new TilePos(0, 64, 0), Blocks.STONE);
		assertTrue(this.pig.isInWall(), "stone at the eyes of a pig nobody rides");
		this.game.world.setBlockType(new TilePos(0, 64, 0), Blocks.AIR);
		assertFalse(this.pig.isInWall());
		this.mountAndRide(40);
		// The eye tile under where the ridden pig now stands.
		TilePos eyes = new TilePos((int) Math.floor(this.pig.x), 64, (int) Math.floor(this.pig.z));
		this.game.world.setBlockType(eyes, Blocks.STONE);
		assertFalse(this.pig.isInWall(), "ridden by the player on the server: never in a wall");
		this.game.world.setBlockType(eyes, Blocks.AIR);
		float progress = this.pig.speedProgress;
		// A horizontal collision takes 0.12 off before the usual held-key growth adds 0.005 and
		// scales by 1.025; from 0.5 that gives 0.385 × 1.025 ≈ 0.3946.
		this.pig.horizontalCollision = true;
		this.game.tick(1);
		assertEquals((progress - 0.12F + 0.005F) * 1.025F, this.pig.speedProgress, 1e-5);

		this.pig.horizontalCollision = false;
		// Water at the pig's eye tile drops progress to 0 within two ticks and lifts the pig above
		// y 64.
		this.game.world.setBlockType(new TilePos((int) Math.floor(this.pig.x), 64, (int) Math.floor(this.pig.z)), Blocks.FLUID_WATER_STILL);
		this.game.tick(2);
		assertEquals(0.0F, this.pig.speedProgress);
		assertTrue(this.pig.y > 64.0, "swims up: " + this.pig.y);
	}

	@Test
	void landingKeepsSpeedByDropHeightOrJumpRule() {
		this.mountAndRide(40);
		// Running off an edge: the drop measured from the last standing height sets what is kept.
		this.pig.onGround = false;
		while (this.pig.y > 63.3) this.game.tick(1);
		// x scales how far the drop below 64 exceeds half a block: a landing at y 63.3 gives x =
		// 0.4 and keep = 1 − (0.25 + 0.096) = 0.654, while drops beyond about 1.04 blocks hit the
		// 0.05 floor.
		float progress = this.pig.speedProgress;
		float x = (float) (64.0 - this.pig.y - 0.5) / 0.5F;
		float keep = Math.max(0.05F, 1.0F - (0.25F + 0.6F * x * x));
		// Forcing ground contact makes the next tick the landing.
		this.pig.onGround = true;
		this.game.tick(1);
		assertEquals((progress * keep + 0.005F) * 1.025F, this.pig.speedProgress, 1e-4);

		// A jump keeps a flat tenth, however far it drops.
		this.game.tick(20);
		// Jump held for two ticks lifts the pig (yd > 0); after six airborne ticks the forced
		// landing keeps a tenth of progress before the usual growth.
		Keyboard.setKeyDown(GameSettings.KEY_JUMP.key, true);
		this.game.tick(2);
		Keyboard.setKeyDown(GameSettings.KEY_JUMP.key, false);
		assertTrue(this.pig.yd > 0.0, "jumped");
		this.pig.onGround = false;
		this.game.tick(6);
		progress = this.pig.speedProgress;
		this.pig.onGround = true;
		this.game.tick(1);
		assertEquals((progress * 0.1F + 0.005F) * 1.025F, this.pig.speedProgress, 1e-4);
	}

	@Test
	void serverPigFollowsReportedPositionInBoundedSteps() {
		// With lerpVehicleMotion returning true the pig follows the position given to
		// handleControlDirect rather than local keys.
		PlayerLocal remote = new PlayerLocal(this.game.mc, this.game.world, new net.minecraft.core.player.Session("remote", null), 0) {
			@Override
			public boolean lerpVehicleMotion() {
				return true;
			}
		};
		this.pig.setSaddled(true);
		assertTrue(this.pig.interact(remote));
		this.pig.onGround = false;
		// From (0.5, 64, 0.5) toward (0.5, 59, 3.5), z moves at most 1 a tick (1.5, 2.5, 3.5) and
		// y at most 2 (62, 60, 59), so three ticks arrive; yRot takes the reported 90 and yd ends
		// at 0.
		this.pig.handleControlDirect(0.5, 59.0, 3.5, 90.0F);
		this.pig.tick();
		assertEquals(1.5, this.pig.z, 1e-9);
		assertEquals(62.0, this.pig.y, 1e-9);
		this.pig.tick();
		this.pig.tick();
		assertEquals(3.5, this.pig.z, 1e-9);
		assertEquals(59.0, this.pig.y, 1e-9);
		assertEquals(90.0F, this.pig.yRot);
		assertEquals(0.0, this.pig.yd);
	}

	@Test
	void riddenFallHurtsByDropAndGivesFlyPigOverFiveBlocks() {
		this.pig.setSaddled(true);
		this.pig.interact(this.player);
		// The set fallDistance is charged on the next tick: health 18 fits the ceil(fall − 3)
		// rule, ceil(1.2) = 2, and under five blocks no FLY_PIG.
		this.pig.fallDistance = 4.2F;
		this.game.tick(1);
		assertEquals(18, this.pig.getHealth());
		assertFalse(this.game.mc.statsCounter.isUnlocked(Achievements.FLY_PIG));

		// A real fall from nine blocks up, landing where the host sets ground contact.
		this.pig.onGround = false;
		// From y 73 with ground forced off, the pig falls until y 64; the fallDistance measured
		// there, over five blocks, is charged on the forced landing and unlocks FLY_PIG.
		this.pig.moveTo(this.pig.x, 73.0, this.pig.z, 0.0F, 0.0F);
		while (this.pig.y > 64.0) this.game.tick(1);
		float fall = this.pig.fallDistance;
		this.pig.onGround = true;
		this.game.tick(1);
		assertEquals(18 - (int) Math.ceil(fall - 3.0F), this.pig.getHealth());
		assertTrue(this.game.mc.statsCounter.isUnlocked(Achievements.FLY_PIG));
	}

	@Test
	void riderCameraPitchSettlesWhilePigFalls() {
		this.pig.setSaddled(true);
		this.pig.interact(this.player);
		this.pig.onGround = false;
		// After 20 ticks falling from y 90 the rider's eased pitch lies between 0 and 15; ten
		// ticks on the ground bring it back to 0.
		this.pig.moveTo(this.pig.x, 90.0, this.pig.z, 0.0F, 0.0F);
		this.game.tick(20);
		// The eased pitch stays within the target atan(-yd * 0.2) * 15 degrees, below 15.
		assertTrue(this.player.cameraPitch > 0.0F && this.player.cameraPitch < 15.0F, "pitch " + this.player.cameraPitch);
		this.pig.onGround = true;
		this.game.tick(10);
		assertEquals(0.0F, this.player.cameraPitch, 1e-3);
	}

	@Test
	void sneakingTakesSaddleIntoInventoryOrDropsIt() {
		this.pig.setSaddled(true);
		// Sneaking turns interact into taking the saddle: no mount, and the saddle lands in slot
		// 0.
		this.player.input.sneak = true;
		assertTrue(this.pig.interact(this.player));
		assertFalse(this.pig.getSaddled());
		assertNull(this.player.vehicle);
		assertEquals(Items.SADDLE.id, this.player.inventory.mainInventory[0].itemID);

		// With every slot full of 64 raw porkchops the saddle cannot fit, so it is dropped as an
		// item entity.
		for (int i = 0; i < this.player.inventory.mainInventory.length; i++) {
			this.player.inventory.mainInventory[i] = new ItemStack(Items.FOOD_PORKCHOP_RAW.id, 64);
		}
		this.pig.setSaddled(true);
		assertTrue(this.pig.interact(this.player));
		assertTrue(this.game.world.entities.stream().anyMatch(e -> e instanceof EntityItem item && item.item.itemID == Items.SADDLE.id));
	}
}
