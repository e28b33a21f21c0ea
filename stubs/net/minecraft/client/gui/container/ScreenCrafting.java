// Stand-in for the game engine's crafting table screen: the inventory, the world and the table's position.
package net.minecraft.client.gui.container;

import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePosc;

public class ScreenCrafting extends ScreenContainerAbstract {
	public final World world;
	public final TilePosc tilePos;

	public ScreenCrafting(ContainerInventory inventory, World world, TilePosc tilePos) {
		super(inventory);
		this.world = world;
		this.tilePos = tilePos;
	}
}
