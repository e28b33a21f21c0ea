// Stand-in for the game engine's GL capability switches.
package net.minecraft.client.render.renderer;

public enum State {
	BLEND,
	CULL_FACE,
	DEPTH_TEST
}
