// Stand-in for the game engine's skin lookup: no lookup is made (no service is reached here).
package net.minecraft.core.util.helper;

import net.minecraft.core.entity.player.Player;

public class GetSkinUrlThread {
	public final Player player;

	public GetSkinUrlThread(Player player) {
		this.player = player;
	}
}
