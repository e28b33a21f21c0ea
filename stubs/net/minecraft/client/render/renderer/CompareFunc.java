// Stand-in for the game engine's depth compare functions.
package net.minecraft.client.render.renderer;

public enum CompareFunc {
	LESS_EQUAL
}
