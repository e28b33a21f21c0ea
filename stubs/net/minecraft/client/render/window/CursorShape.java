// Stand-in for the game engine's cursor shapes.
package net.minecraft.client.render.window;

public enum CursorShape {
	ARROW
}
