// Stand-in for the game engine's spawner mob picker screen: the current mob and the spawner's position.
package net.minecraft.client.gui;

import net.minecraft.core.world.pos.TilePosc;

public class ScreenMobPicker extends Screen {
	public final String currentMobId;
	public final TilePosc tilePos;

	public ScreenMobPicker(String currentMobId, TilePosc tilePos) {
		this.currentMobId = currentMobId;
		this.tilePos = tilePos;
	}
}
