// Stand-in for the game engine's trommel screen: the inventory and the trommel it shows.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityTrommel;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenTrommel extends ScreenContainerAbstract {
	public final TileEntityTrommel trommel;

	public ScreenTrommel(ContainerInventory inventory, TileEntityTrommel trommel) {
		super(inventory);
		this.trommel = trommel;
	}
}
