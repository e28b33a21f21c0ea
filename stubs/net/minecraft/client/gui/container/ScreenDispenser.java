// Stand-in for the game engine's dispenser screen: the inventory and the dispenser it shows.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityDispenser;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenDispenser extends ScreenContainerAbstract {
	public final TileEntityDispenser dispenser;

	public ScreenDispenser(ContainerInventory inventory, TileEntityDispenser dispenser) {
		super(inventory);
		this.dispenser = dispenser;
	}
}
