// Stand-in for the game engine's player inventory: main slots, the selected slot and worn armour.
package net.minecraft.core.player.inventory.container;

import net.minecraft.core.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class ContainerInventory implements Container {
	public final ItemStack[] mainInventory = new ItemStack[36];
	public final ItemStack[] armorInventory = new ItemStack[4];
	public int currentItem;

	public @Nullable ItemStack getCurrentItem() {
		return this.mainInventory[this.currentItem];
	}

	public int getTotalArmorPoints() {
		int points = 0;
		for (ItemStack stack : this.armorInventory) {
			if (stack != null) points += stack.getItem().getArmorPoints();
		}
		return points;
	}

	/** Merges into a stack of the same item first, then takes the first empty slot; what does not fit stays in the stack. */
	public void insertItem(ItemStack stack, boolean merge) {
		for (int i = 0; merge && i < this.mainInventory.length && stack.stackSize > 0; i++) {
			ItemStack slot = this.mainInventory[i];
			if (slot != null && slot.itemID == stack.itemID) {
				int moved = Math.min(stack.stackSize, 64 - slot.stackSize);
				slot.stackSize += moved;
				stack.stackSize -= moved;
			}
		}
		for (int i = 0; i < this.mainInventory.length && stack.stackSize > 0; i++) {
			if (this.mainInventory[i] == null) {
				this.mainInventory[i] = new ItemStack(stack.itemID, stack.stackSize);
				stack.stackSize = 0;
			}
		}
	}
}
