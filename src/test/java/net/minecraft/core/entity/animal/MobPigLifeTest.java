/*
 * Exercises the pig when nobody rides it: sitting and panicking after a hit, healing with
 * mushrooms, saving saddle and sitting state, despawning, drops and the lightning change into a
 * zombie pig. Each test starts from a fresh PigGame with the pig standing at (0.5, 64, 0.5) beside
 * the local player. Time moves only through PigGame.tick, which ticks the pig before the player.
 */
package net.minecraft.core.entity.animal;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.nbt.tags.CompoundTag;

import java.util.List;

import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.entity.EntityLightning;
import net.minecraft.core.entity.monster.MobZombiePig;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;

import org.junit.jupiter.api.Test;

/** The pig's life outside riding. */
class MobPigLifeTest {
	private final PigGame game = new PigGame();
	private final MobPig pig = this.game.pig;

	private List<Integer> droppedIds() {
		// Item ids in entity list order, so a test can check both which drops appeared and in what
		// order.
		return this.game.world.entities.stream().filter(e -> e instanceof EntityItem).map(e -> ((EntityItem) e).item.itemID).toList();
	}

	@Test
	void saddledPigSitsPanicsWhenHitAndSitsAgain() {
		this.pig.setSaddled(true);
		// Mounting and then ejecting the rider is how the saddled pig comes to sit.
		this.pig.interact(this.game.player);
		this.pig.ejectRider();
		assertTrue(this.pig.getSitting());

		// A hit from the player returns true and stands the pig up; 30 ticks later it still runs
		// at the panic speed 1.3 rather than the normal 0.7.
		assertTrue(this.pig.hurt(this.game.player, 1, null));
		assertFalse(this.pig.getSitting());
		this.game.tick(30);
		assertEquals(1.3F, this.pig.moveSpeed);
		// A second hit restarts the 60 ticks.
		this.pig.hurt(this.game.player, 1, null);
		// 59 ticks after the second hit it still stands and the 60th sits it again, so the timer
		// counts from the latest hit.
		this.game.tick(59);
		assertFalse(this.pig.getSitting());
		this.game.tick(1);
		assertTrue(this.pig.getSitting());
	}

	@Test
	void hitOnStandingPigStartsNoPanic() {
		// A pig that was not sitting keeps the normal 0.7 speed after a hit.
		this.pig.hurt(this.game.player, 1, null);
		this.game.tick(1);
		assertEquals(0.7F, this.pig.moveSpeed);
	}

	@Test
	void mushroomsHealHurtPigAndAreUsedUp() {
		ItemStack mushrooms = new ItemStack(Blocks.MUSHROOM_BROWN.id(), 2);
		this.game.player.inventory.mainInventory[0] = mushrooms;
		// At full health the pig refuses the mushrooms and the stack keeps both.
		assertFalse(this.pig.interact(this.game.player));
		assertEquals(2, mushrooms.stackSize);

		this.pig.setHealthRaw(10);
		// From health 10 one mushroom heals 4, to 14, and takes one from the stack.
		assertTrue(this.pig.interact(this.game.player));
		assertEquals(14, this.pig.getHealth());
		assertEquals(1, mushrooms.stackSize);
		assertTrue(this.pig.isFavouriteItem(mushrooms));
		assertFalse(this.pig.isFavouriteItem(new ItemStack(Items.SADDLE)));
	}

	@Test
	void saddleAndSitSaveAndLoadButRiddenPigIsNotSaved() {
		this.pig.setSaddled(true);
		this.pig.setSitting(true);
		CompoundTag tag = new CompoundTag();
		// save returns true for an unridden pig, and readAdditionalSaveData alone restores saddle
		// and sitting onto a fresh pig.
		assertTrue(this.pig.save(tag));
		MobPig loaded = new MobPig(this.game.world);
		loaded.readAdditionalSaveData(tag);
		assertTrue(loaded.getSaddled());
		assertTrue(loaded.getSitting());

		// Once the player rides it, save returns false.
		this.pig.interact(this.game.player);
		assertFalse(this.pig.save(new CompoundTag()));
	}

	@Test
	void saddledPigNeverDespawns() {
		assertTrue(this.pig.canDespawn());
		this.pig.setSaddled(true);
		assertFalse(this.pig.canDespawn());
	}

	@Test
	void dropsSaddleAndRawOrCookedPorkchop() {
		this.pig.setSaddled(true);
		// 20 damage with no attacker kills the pig; the saddle drops first, then the raw porkchop.
		this.pig.hurt(null, 20, null);
		assertEquals(List.of(Items.SADDLE.id, Items.FOOD_PORKCHOP_RAW.id), this.droppedIds());

		MobPig burning = new MobPig(this.game.world);
		// A pig that still has fire ticks when it dies drops the cooked porkchop.
		burning.remainingFireTicks = 100;
		burning.hurt(null, 20, null);
		assertTrue(this.droppedIds().contains(Items.FOOD_PORKCHOP_COOKED.id));
	}

	@Test
	void lightningTurnsPigIntoZombiePigCarryingTheRider() {
		this.pig.setSaddled(true);
		this.pig.interact(this.game.player);
		// Lightning removes the pig and adds a zombie pig at the same z, moving the rider onto it
		// and leaving the pig with no passenger.
		this.pig.thunderHit(new EntityLightning(this.game.world));

		assertTrue(this.pig.isRemoved());
		Entity zombie = this.game.player.vehicle;
		assertInstanceOf(MobZombiePig.class, zombie);
		assertTrue(this.game.world.entities.contains(zombie));
		assertSame(this.game.player, zombie.passenger);
		assertEquals(this.pig.z, zombie.z);
		assertNull(this.pig.passenger);
	}
}
