// Stand-in for the game engine's furnace screen: the inventory and the furnace it shows.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityFurnace;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class ScreenFurnace extends ScreenContainerAbstract {
	public final TileEntityFurnace furnace;

	public ScreenFurnace(ContainerInventory inventory, TileEntityFurnace furnace) {
		super(inventory);
		this.furnace = furnace;
	}
}
