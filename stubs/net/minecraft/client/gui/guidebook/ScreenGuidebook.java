// Stand-in for the game engine's guidebook screen: the screen it returns to.
package net.minecraft.client.gui.guidebook;

import net.minecraft.client.gui.Screen;

import org.jetbrains.annotations.Nullable;

public class ScreenGuidebook extends Screen {
	public final @Nullable Screen parent;

	public ScreenGuidebook(@Nullable Screen parent) {
		this.parent = parent;
	}
}
