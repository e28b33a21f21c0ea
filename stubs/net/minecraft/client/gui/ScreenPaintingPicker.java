// Stand-in for the game engine's painting picker screen: the player who picks.
package net.minecraft.client.gui;

import net.minecraft.core.entity.player.Player;

public class ScreenPaintingPicker extends Screen {
	public final Player player;

	public ScreenPaintingPicker(Player player) {
		this.player = player;
	}
}
