// Stand-in for the game engine's frame renderer: world and particle passes, nothing drawn.
package net.minecraft.client.render.renderer;

public class Renderer {
	public void beginRenderWorld(float partialTick) {
	}

	public void endRenderWorld(float partialTick) {
	}

	public void beginRenderParticles(float partialTick) {
	}

	public void endRenderParticles(float partialTick) {
	}
}
