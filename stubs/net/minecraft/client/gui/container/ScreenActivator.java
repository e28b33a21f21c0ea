// Stand-in for the game engine's activator screen: the inventory and the activator it shows.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenActivator extends ScreenContainerAbstract {
	public final TileEntityActivator activator;

	public ScreenActivator(ContainerInventory inventory, TileEntityActivator activator) {
		super(inventory);
		this.activator = activator;
	}
}
