// Stand-in for the game engine's sign renderer: the text mesh cache that a font change clears.
package net.minecraft.client.render.tileentity;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class TileEntityRendererSign {
	public static final @NotNull TextMeshRenderer textMeshRenderer = new TextMeshRenderer();

	private TileEntityRendererSign() {
	}

	public static final class TextMeshRenderer {
		// Built meshes by sign text; a font change makes every one stale.
		public final @NotNull Map<String, Object> meshCache = new HashMap<>();

		public void invalidateCaches() {
			this.meshCache.clear();
		}
	}
}
