// Stand-in for the game engine's label editor screen: the item and slot it edits.
package net.minecraft.client.gui;

import net.minecraft.core.item.ItemStack;

public class ScreenLabelEditor extends Screen {
	public final ItemStack itemStack;
	public final int slot;

	public ScreenLabelEditor(ItemStack itemStack, int slot) {
		this.itemStack = itemStack;
		this.slot = slot;
	}
}
