// Stand-in for the game engine's blast furnace screen: the inventory and the furnace it shows.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityFurnaceBlast;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenFurnaceBlast extends ScreenContainerAbstract {
	public final TileEntityFurnaceBlast furnace;

	public ScreenFurnaceBlast(ContainerInventory inventory, TileEntityFurnaceBlast furnace) {
		super(inventory);
		this.furnace = furnace;
	}
}
