// Stand-in for the game engine's container screen base: the player's inventory shown beside the container.
package net.minecraft.client.gui.container;

import net.minecraft.client.gui.Screen;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public abstract class ScreenContainerAbstract extends Screen {
	public final ContainerInventory inventory;

	protected ScreenContainerAbstract(ContainerInventory inventory) {
		this.inventory = inventory;
	}
}
