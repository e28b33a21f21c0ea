// Stand-in for the game engine's wand mob picker screen: the current mob and the wand item.
package net.minecraft.client.gui;

import net.minecraft.core.item.ItemStack;

public class ScreenWandMobPicker extends Screen {
	public final String currentMobId;
	public final ItemStack itemStack;

	public ScreenWandMobPicker(String currentMobId, ItemStack itemStack) {
		this.currentMobId = currentMobId;
		this.itemStack = itemStack;
	}
}
