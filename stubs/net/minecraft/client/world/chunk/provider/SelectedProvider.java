// Stand-in for the game engine's chunk provider choice.
package net.minecraft.client.world.chunk.provider;

public enum SelectedProvider {
	THREADED
}
