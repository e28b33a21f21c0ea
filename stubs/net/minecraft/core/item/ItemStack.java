// Stand-in for the game engine's item stack: item id, count and data.
package net.minecraft.core.item;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;

public class ItemStack {
	public int itemID;
	public int stackSize;
	private final CompoundTag data = new CompoundTag();

	public ItemStack(Item item) {
		this(item.id, 1);
	}

	public ItemStack(int itemID, int stackSize) {
		this.itemID = itemID;
		this.stackSize = stackSize;
	}

	public Item getItem() {
		return Item.itemsList[this.itemID];
	}

	public CompoundTag getData() {
		return this.data;
	}

	/** Uses one item of the stack; false when there is none left. */
	public boolean consumeItem(Player player) {
		if (this.stackSize <= 0) {
			return false;
		}
		--this.stackSize;
		return true;
	}

	/** None of the items here (no buckets) aim at fluids. */
	public boolean interactsWithFluid() {
		return false;
	}

	public boolean interactsWithEntity(Entity entity) {
		return true;
	}
}
