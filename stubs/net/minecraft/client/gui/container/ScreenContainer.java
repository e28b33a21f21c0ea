// Stand-in for the game engine's chest screen: the inventory and the container it shows.
package net.minecraft.client.gui.container;

import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenContainer extends ScreenContainerAbstract {
	public final Container container;

	public ScreenContainer(ContainerInventory inventory, Container container) {
		super(inventory);
		this.container = container;
	}
}
