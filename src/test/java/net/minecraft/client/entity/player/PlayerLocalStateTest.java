/*
 * Tests the local player's state handling. setHealth derives damage, hurt time and heart flashing
 * from the size and sign of the change. setGamemode updates noclip, fire immunity and the
 * inventory menu. save and readAdditionalSaveData round-trip the score, and getFovModifier scales
 * with sprinting, speed and a held object.
 */
package net.minecraft.client.entity.player;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.menu.MenuInventory;

import org.junit.jupiter.api.Test;

/** Health sync, gamemode switch, score save and the FOV modifier. */
class PlayerLocalStateTest {
	private final PlayerLocal player = LocalGame.start();

	@Test
	void setHealthDamagesOrHeals() {
		// Going from 20 to 14 makes lastDamage the 6 lost, keeps the old 20 in prevHealth, starts
		// hurtTime at 10 and flashes the hearts for the full heartsHalvesLife.
		this.player.setHealth(14);
		assertEquals(14, this.player.getHealth());
		assertEquals(6, this.player.lastDamage);
		assertEquals(20, this.player.prevHealth);
		assertEquals(10, this.player.hurtTime);
		assertEquals(this.player.heartsHalvesLife, this.player.heartsFlashTime);
		this.player.heartsFlashTime = 0;
		this.player.hurtTime = 0;
		// Setting the same value again changes nothing.
		this.player.setHealth(14);
		assertEquals(0, this.player.heartsFlashTime, "no change, no flash");
		// Healing flashes the hearts for half as long and sets no hurt time.
		this.player.setHealth(20);
		assertEquals(20, this.player.getHealth());
		assertEquals(this.player.heartsHalvesLife / 2, this.player.heartsFlashTime);
		assertEquals(0, this.player.hurtTime, "healing is no hurt");
	}

	@Test
	void gamemodeSwitchSetsNoclipFireAndOpenInventoryMenu() {
		this.player.setGamemode(Gamemode.creative);
		// Noclip is asked for after switching to creative, and it is kept.
		this.player.setNoclip(true);
		assertTrue(this.player.fireImmune);
		assertTrue(this.player.hasNoPhysics(), "creative keeps noclip");
		MenuInventory creativeMenu = this.player.inventoryMenu;
		assertSame(creativeMenu, this.player.containerMenu, "the open inventory menu follows the gamemode");
		assertSame(Gamemode.creative, creativeMenu.gamemode);
		// This is a menu other than inventoryMenu, made only so it is open when the mode changes.
		MenuInventory chest = new MenuInventory(this.player.inventory, Gamemode.creative);
		this.player.containerMenu = chest;
		// Leaving creative turns off noclip and fire immunity. The open menu is left in place,
		// while inventoryMenu now reports survival.
		this.player.setGamemode(Gamemode.survival);
		assertFalse(this.player.hasNoPhysics());
		assertFalse(this.player.fireImmune);
		assertSame(chest, this.player.containerMenu, "another open menu stays");
		assertSame(Gamemode.survival, this.player.inventoryMenu.gamemode);
	}

	@Test
	void scoreIsSavedAndLoaded() {
		this.player.score = 42;
		CompoundTag tag = new CompoundTag();
		this.player.save(tag);
		// A second fresh game gives a player with the default score to load into.
		PlayerLocal loaded = LocalGame.start();
		loaded.readAdditionalSaveData(tag);
		assertEquals(42, loaded.score);
	}

	@Test
	void fovFollowsSpeedAndHeldObject() {
		assertEquals(1.0F, this.player.getFovModifier());
		// Sprinting multiplies the modifier by 1.15.
		this.player.setSprinting(true);
		assertEquals(1.15F, this.player.getFovModifier(), 1e-6);
		// Holding an object multiplies it by a further 0.8.
		this.player.heldObject = new EntityBoat(this.player.world);
		assertEquals(1.15F * 0.8F, this.player.getFovModifier(), 1e-6);
		// With speed at twice the base and sprint still on, the expected value is 1.5 × 0.8 = 1.2,
		// with no factor of 1.15.
		this.player.speed = this.player.baseSpeed * 2.0F;
		assertEquals(1.5F * 0.8F, this.player.getFovModifier(), 1e-6);
	}
}
