// Stand-in for the game engine's shader programs.
package net.minecraft.client.render.renderer;

public enum Shaders {
	WORLD,
	TERRAIN
}
