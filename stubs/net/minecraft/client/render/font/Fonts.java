// Stand-in for the game engine's font registry: fonts by key.
package net.minecraft.client.render.font;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Fonts {
	private static final Map<String, Font> byKey = new HashMap<>();

	public static final @NotNull Font DEFAULT = register(new Font("default"));

	private Fonts() {
	}

	private static @NotNull Font register(@NotNull Font font) {
		byKey.put(font.getKey(), font);
		return font;
	}

	public static @Nullable Font get(@NotNull String key) {
		return byKey.get(key);
	}
}
