// Stand-in for the game engine's options screen: a reload it is asked to do when next shown.
package net.minecraft.client.gui.options;

import net.minecraft.client.gui.Screen;

public class ScreenOptions extends Screen {
	public static boolean queueReload;
}
