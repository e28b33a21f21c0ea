// Stand-in for the game engine's model viewer screen; only its kind is asked.
package net.minecraft.client.gui.modelviewer;

import net.minecraft.client.gui.Screen;

public class ScreenModelViewer extends Screen {
}
