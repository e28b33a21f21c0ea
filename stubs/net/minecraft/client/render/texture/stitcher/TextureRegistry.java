// Stand-in for the game engine's texture registry: the world atlas and its layers; binding only draws, so it is plain.
package net.minecraft.client.render.texture.stitcher;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class TextureRegistry {
	public static final @NotNull Atlas worldAtlas = new Atlas();

	private TextureRegistry() {
	}

	public static class Texture {
		public void bind() {
		}
	}

	public static final class Atlas extends Texture {
		public final @NotNull Map<String, Texture> layerTextureMap = Map.of("emissive", new Texture(), "maskColor", new Texture());
	}
}
