// Stand-in for the game engine's sign editor screen: the sign it edits.
package net.minecraft.client.gui;

import net.minecraft.core.block.entity.TileEntitySign;

public class ScreenSignEditor extends Screen {
	public final TileEntitySign sign;

	public ScreenSignEditor(TileEntitySign sign) {
		this.sign = sign;
	}
}
