/*
 * Tests the nether portal charge on the local player. Each tick inside the portal raises
 * timeInPortal. A full charge moves the player to another dimension, plays the trigger and travel
 * sounds, and starts a cooldown. Outside the portal the charge drains. Standing in a portal is
 * simulated by setting inPortal and portalID before every tick, as the portal block would.
 */
package net.minecraft.client.entity.player;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.container.ScreenFurnace;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityFurnace;
import net.minecraft.core.player.gamemode.Gamemode;

import org.junit.jupiter.api.Test;

/** Portal charge, travel and decay. */
class PlayerLocalPortalTest {
	private final PlayerLocal player = LocalGame.start();
	private final Minecraft mc = this.player.mc;

	/** Ticks standing in the portal (the portal block marks the player each tick); the tick count it took to travel, or -1. */
	private int standInPortal(int ticks) {
		int startDimension = this.player.dimension;
		for (int t = 1; t <= ticks; t++) {
			this.player.inPortal = true;
			this.player.portalID = Blocks.PORTAL_NETHER.id();
			this.player.tick();
			// The method returns on the first tick that changes the dimension, so the count is the
			// tick on which travel happened.
			if (this.player.dimension != startDimension) return t;
		}
		return -1;
	}

	@Test
	void fullChargeTravelsToTheTargetWithSounds() {
		// The charge rises by 1/80 per tick (20 ticks give 0.25 below), so 79 ticks reach 0.9875:
		// the trigger sound has played once on entry, and there is no travel yet.
		assertEquals(-1, this.standInPortal(79));
		assertEquals(List.of("portal.trigger"), this.mc.sndManager.played);
		assertTrue(this.standInPortal(2) > 0, "travels once the charge reaches 1");
		assertEquals(1, this.player.dimension);
		assertEquals(1.0F, this.player.timeInPortal);
		assertEquals(List.of("portal.trigger", "portal.travel"), this.mc.sndManager.played);
		assertEquals(9, this.player.timeUntilPortal, "10-tick cooldown, counted down the same tick");
	}

	@Test
	void portalToTheCurrentDimensionLeadsToDimensionZero() {
		// From dimension 0 the portal leads to 1; starting in 1, travel goes to 0 instead.
		this.player.dimension = 1;
		// Creative skips the charge-up.
		this.player.setGamemode(Gamemode.creative);
		assertEquals(1, this.standInPortal(1), "creative travels at once");
		assertEquals(0, this.player.dimension);
	}

	@Test
	void chargeDecaysOutsideAndLagsByOneTick() {
		this.standInPortal(20);
		// 20 ticks at 1/80 each give 0.25.
		assertEquals(0.25F, this.player.timeInPortal, 1e-4);
		// Outside the portal the charge drops by 0.05 per tick, and prevTimeInPortal keeps the
		// value from before the tick.
		this.player.tick();
		assertEquals(0.25F, this.player.prevTimeInPortal, 1e-4);
		assertEquals(0.20F, this.player.timeInPortal, 1e-4);
		// 0.20 minus 5 × 0.05 would be -0.05, which is clamped to zero.
		for (int t = 0; t < 5; t++) this.player.tick();
		assertEquals(0.0F, this.player.timeInPortal, "never below zero");
		this.standInPortal(1);
		// The trigger has now played twice, once on the first entry and once again here, so
		// entering after the charge has decayed counts as a new entry.
		assertEquals(2, this.mc.sndManager.played.size(), "entering again plays the trigger again");
	}

	@Test
	void onlyContainerScreensCloseInAPortal() {
		Screen other = new Screen();
		this.mc.displayScreen(other);
		this.standInPortal(1);
		assertSame(other, this.mc.currentScreen);
		this.player.displayFurnaceScreen(new TileEntityFurnace());
		assertInstanceOf(ScreenFurnace.class, this.mc.currentScreen);
		// A container screen, unlike the plain one above, is closed while standing in the portal.
		this.standInPortal(1);
		assertNull(this.mc.currentScreen);
	}

	@Test
	void noTravelOnAClientSideWorldOrWithNoclip() {
		// On a client-side world the charge still fills to 1, but no travel happens.
		this.player.world.isClientSide = true;
		assertEquals(-1, this.standInPortal(100));
		assertEquals(1.0F, this.player.timeInPortal);
		this.player.world.isClientSide = false;
		// Creative alone would travel at once, so noclip is what prevents travel here.
		this.player.setGamemode(Gamemode.creative);
		this.player.setNoclip(true);
		assertEquals(-1, this.standInPortal(3));
	}
}
