/*
 * Checks what the world renderer picks under the crosshair, which getMouseOver stores in
 * mc.objectMouseOver, and the bridge spot it marks in mc.canBridge and mc.bridgePos. The player of
 * a fresh game looks south (+z) over a floor whose top is at 64, and the wall position is 3 blocks
 * ahead at eye height. The target helper runs getMouseOver at partial tick 1 and returns the
 * stored result, which is null when nothing is hit.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.block.ItemBlockLayer;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import start.Start;

import static org.junit.jupiter.api.Assertions.*;

class WorldRendererTargetingTest {
	private Minecraft mc;
	private PlayerLocal player;
	private World world;
	/**
	 * The near face of this block lies at z 3.0, which the first test checks.
	 */
	private final TilePos wall = new TilePos(0, 65, 3);

	@BeforeEach
	void setUp() {
		this.mc = new Start().mc;
		this.player = this.mc.thePlayer;
		this.world = this.mc.currentWorld;
		this.mc.worldRenderer.updateRenderer();
	}

	@AfterEach
	void tearDown() {
		RenderGame.resetOptions();
	}

	private MobPig pigAt(double z) {
		MobPig pig = new MobPig(this.world);
		// Centred on x 0.5 and just above the floor, so the line of sight along +z passes through
		// the pig.
		pig.setPos(0.5, 65.12, z);
		// Added straight to the world's entity list, which is the list the pick looks through.
		this.world.entities.add(pig);
		return pig;
	}

	private HitResult target() {
		this.mc.worldRenderer.getMouseOver(1.0F);
		return this.mc.objectMouseOver;
	}

	@Test
	void theBlockInReachIsTheTargetUnlessANearerEntityIsInTheWay() {
		this.world.setBlockType(this.wall, Blocks.STONE);
		HitResult.Tile tile = assertInstanceOf(HitResult.Tile.class, this.target());
		assertEquals(this.wall, new TilePos(tile.x, tile.y, tile.z));
		assertEquals(3.0, tile.location.z(), 1e-9);

		MobPig pig = this.pigAt(2.0);
		// At z 2 the pig is nearer than the wall face at z 3, so the pig wins.
		assertSame(pig, assertInstanceOf(HitResult.Entity.class, this.target()).entity);
	}

	@Test
	void anEntityBehindTheBlockOrBeyondReachIsNotTargeted() {
		this.world.setBlockType(this.wall, Blocks.STONE);
		// The pig at z 4.5 stands behind the wall, so the block stays the target.
		MobPig pig = this.pigAt(4.5);
		assertInstanceOf(HitResult.Tile.class, this.target());
		this.world.setBlockType(this.wall, Blocks.AIR);
		// Its near face (grown by the pick radius) is 3.15 away; entity reach is 3.
		pig.setPos(0.5, 65.12, 4.2);
		assertNull(this.target());
		pig.setPos(0.5, 65.12, 3.5);
		assertInstanceOf(HitResult.Entity.class, this.target());
		pig.remove();
		// Once removed, the pig is no longer picked, and with no wall nothing is.
		assertNull(this.target());
	}

	@Test
	void theRiddenPigIsLookedThroughUnlessItCanBeFed() {
		MobPig pig = this.pigAt(0.5);
		this.player.startRiding(pig);
		// The pig being ridden is skipped at first; once it is hurt to health 5 and a brown
		// mushroom is in hand, it becomes the target.
		assertNull(this.target());
		pig.setHealthRaw(5);
		this.player.inventory.mainInventory[0] = new ItemStack(Blocks.MUSHROOM_BROWN.id(), 1);
		assertSame(pig, assertInstanceOf(HitResult.Entity.class, this.target()).entity);
	}

	@Test
	void easyBridgeMarksTheSpotUnderTheFeetOrOneAhead() {
		// The player stands at the edge of a gap cut in the floor (top 64) to the south.
		RenderGame.fill(this.world, Blocks.AIR, 0, 63, 0, 0, 63, 3);
		// A 60 degree pitch looks down at the floor.
		this.player.xRot = this.player.xRotO = 60.0F;
		this.player.inventory.mainInventory[0] = new ItemStack(new ItemBlockLayer<>(Blocks.LAYER_SNOW));
		// Nothing is targeted, yet a bridge spot is still marked.
		assertNull(this.target());
		assertTrue(this.mc.canBridge);
		// A quarter block below the feet at 64.
		assertEquals(new TilePos(0, 63, 0), this.mc.bridgePos);

		// With the block under the feet filled, the mark moves one block ahead, to z 1.
		this.world.setBlockType(new TilePos(0, 63, 0), Blocks.STONE);
		this.target();
		assertTrue(this.mc.canBridge);
		assertEquals(new TilePos(0, 63, 1), this.mc.bridgePos);

		GameSettings.EASY_BRIDGE.value = false;
		this.target();
		assertFalse(this.mc.canBridge);
	}
}
