// Stand-in for the game engine's fog uniforms: the values the fog manager last set.
package net.minecraft.client.render.renderer;

public class FogState {
	public int mode;
	public float end;
}
