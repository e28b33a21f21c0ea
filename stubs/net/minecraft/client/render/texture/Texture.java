// Stand-in for the game engine's GPU texture: its path; binding is the engine's.
package net.minecraft.client.render.texture;

public class Texture {
	public final String path;

	public Texture(String path) {
		this.path = path;
	}

	public void bind() {
	}
}
