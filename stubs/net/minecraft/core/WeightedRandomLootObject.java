// Stand-in for the game engine's loot entry: an item stack dropped in a random count.
package net.minecraft.core;

import java.util.Random;

import net.minecraft.core.item.ItemStack;

public class WeightedRandomLootObject {
	private final ItemStack stack;
	private final int min, max;

	public WeightedRandomLootObject(ItemStack stack, int min, int max) {
		this.stack = stack;
		this.min = min;
		this.max = max;
	}

	/** A copy of the stack with a count from min to max inclusive. */
	public ItemStack getItemStack(Random random) {
		return new ItemStack(this.stack.itemID, this.min + random.nextInt(this.max - this.min + 1));
	}
}
