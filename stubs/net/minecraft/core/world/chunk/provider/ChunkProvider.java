// Stand-in for the game engine's chunk provider: only the chunk the viewer stands over is kept.
package net.minecraft.core.world.chunk.provider;

public class ChunkProvider {
	public int currentChunkX;
	public int currentChunkZ;

	public void setCurrentChunkOver(int chunkX, int chunkZ) {
		this.currentChunkX = chunkX;
		this.currentChunkZ = chunkZ;
	}
}
