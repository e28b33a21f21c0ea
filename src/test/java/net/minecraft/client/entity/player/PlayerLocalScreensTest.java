/*
 * Tests that each display method on the local player opens the matching screen. It also checks
 * that the screen receives the tile entity, inventory, position, tag, slot or player the method
 * was called with. Each call replaces mc.currentScreen, so each check reads the screen right after
 * the call that opened it. Closing the screen and waking up both clear it.
 */
package net.minecraft.client.entity.player;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.container.*;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.gui.nbteditor.ScreenNBTEditor;
import net.minecraft.core.block.entity.*;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

/** Screens opened and closed. */
class PlayerLocalScreensTest {
	private final PlayerLocal player = LocalGame.start();
	private final Minecraft mc = this.player.mc;

	private <T extends Screen> T open(Class<T> kind) {
		// This fails unless the current screen is of the given type, then returns it typed so its
		// fields can be checked.
		return assertInstanceOf(kind, this.mc.currentScreen);
	}

	@Test
	void eachDisplayMethodOpensItsScreen() {
		ContainerInventory inv = this.player.inventory;
		TileEntityFurnace furnace = new TileEntityFurnace();
		TileEntityFurnaceBlast blast = new TileEntityFurnaceBlast();
		TileEntityTrommel trommel = new TileEntityTrommel();
		TileEntityDispenser dispenser = new TileEntityDispenser();
		TileEntityActivator activator = new TileEntityActivator();
		TileEntityFlag flag = new TileEntityFlag();
		TileEntitySign sign = new TileEntitySign();
		this.player.displayFurnaceScreen(furnace);
		assertSame(furnace, this.open(ScreenFurnace.class).furnace);
		assertSame(inv, this.open(ScreenFurnace.class).inventory);
		this.player.displayBlastFurnaceScreen(blast);
		assertSame(blast, this.open(ScreenFurnaceBlast.class).furnace);
		this.player.displayTrommelScreen(trommel);
		assertSame(trommel, this.open(ScreenTrommel.class).trommel);
		this.player.displayDispenserScreen(dispenser);
		assertSame(dispenser, this.open(ScreenDispenser.class).dispenser);
		this.player.displayActivatorScreen(activator);
		assertSame(activator, this.open(ScreenActivator.class).activator);
		this.player.displayFlagEditorScreen(flag);
		assertSame(flag, this.open(ScreenFlagEditor.class).flag);
		this.player.displaySignEditorScreen(sign);
		assertSame(sign, this.open(ScreenSignEditor.class).sign);
		// The chest screen wraps whatever inventory it is given, here the player's own.
		this.player.displayChestScreen(inv, 1, 2, 3);
		assertSame(inv, this.open(ScreenContainer.class).container);
		TilePos table = new TilePos(3, 64, 3);
		this.player.displayWorkbenchScreen(table);
		assertSame(table, this.open(ScreenCrafting.class).tilePos);
		CompoundTag tag = new CompoundTag();
		this.player.displayNBTEditor(tag, null);
		assertSame(tag, this.open(ScreenNBTEditor.class).tag);
		// A freshly made item serves as the stack for both the label editor and the wand mob
		// picker.
		ItemStack label = new ItemStack(new Item(300));
		this.player.displayLabelEditorScreen(label, 4);
		assertEquals(4, this.open(ScreenLabelEditor.class).slot);
		this.player.displayPaintingPickerScreen();
		assertSame(this.player, this.open(ScreenPaintingPicker.class).player);
		this.player.displayWandMobPickerScreen(label);
		// The wand picker opens on Pig for this plain stack.
		assertEquals("Pig", this.open(ScreenWandMobPicker.class).currentMobId, "no monster entry");
		// The guidebook records the screen open at the time it is called as its parent.
		Screen parent = this.mc.currentScreen;
		this.player.displayGuidebookScreen();
		assertSame(parent, this.open(ScreenGuidebook.class).parent);
	}

	@Test
	void mobPickerStartsOnTheSpawnersMob() {
		// The picker reads the current mob from the spawner tile entity at the given position.
		TilePos pos = new TilePos(2, 64, 2);
		TileEntityMobSpawner spawner = new TileEntityMobSpawner();
		spawner.setMobId("Creeper");
		this.player.world.setTileEntity(pos, spawner);
		this.player.displayMobPickerScreen(pos);
		assertEquals("Creeper", this.open(ScreenMobPicker.class).currentMobId);
	}

	@Test
	void closingAndWakingUpCloseTheScreen() {
		this.player.displayChestScreen(this.player.inventory, 0, 0, 0);
		// containerMenu is cleared first to show that closeScreen restores the inventory menu even
		// from null.
		this.player.containerMenu = null;
		this.player.closeScreen();
		assertNull(this.mc.currentScreen);
		assertSame(this.player.inventoryMenu, this.player.containerMenu);
		this.player.displayPaintingPickerScreen();
		// Waking up with a screen open closes the screen and clears sleeping.
		this.player.sleeping = true;
		this.player.wakeUpPlayer(true, true);
		assertNull(this.mc.currentScreen);
		assertFalse(this.player.sleeping);
	}
}
