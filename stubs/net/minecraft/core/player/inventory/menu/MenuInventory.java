// Stand-in for the game engine's player inventory menu; the creative one differs by its gamemode.
package net.minecraft.core.player.inventory.menu;

import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.ContainerInventory;

public class MenuInventory extends MenuAbstract {
	public final ContainerInventory inventory;
	public final Gamemode gamemode;

	public MenuInventory(ContainerInventory inventory, Gamemode gamemode) {
		this.inventory = inventory;
		this.gamemode = gamemode;
	}
}
