// Stand-in for the game engine's terrain drawer; nothing is drawn.
package net.minecraft.client.render;

public class TerrainRenderer {
	public void renderSolidTerrain(float partialTick) {
	}

	public void renderTranslucentTerrain(float partialTick) {
	}
}
