// Stand-in for the game engine's font: only its key, which the options file and labels use.
package net.minecraft.client.render.font;

import org.jetbrains.annotations.NotNull;

public final class Font {
	private final @NotNull String key;

	public Font(@NotNull String key) {
		this.key = key;
	}

	public @NotNull String getKey() {
		return this.key;
	}
}
