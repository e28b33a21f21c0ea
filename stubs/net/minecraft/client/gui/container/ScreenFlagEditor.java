// Stand-in for the game engine's flag editor screen: the player (whose inventory holds the dyes) and the flag.
package net.minecraft.client.gui.container;

import net.minecraft.core.block.entity.TileEntityFlag;
import net.minecraft.core.entity.player.Player;

public class ScreenFlagEditor extends ScreenContainerAbstract {
	public final Player player;
	public final TileEntityFlag flag;

	public ScreenFlagEditor(Player player, TileEntityFlag flag) {
		super(player.inventory);
		this.player = player;
		this.flag = flag;
	}
}
