// Stand-in for the game engine's lightmap style choice; each style names its label key.
package net.minecraft.client.option.enums;

import org.jetbrains.annotations.NotNull;

public enum LightmapStyle {
	GRAY("options.lightmapStyle.gray");

	private final @NotNull String translationKey;

	LightmapStyle(@NotNull String translationKey) {
		this.translationKey = translationKey;
	}

	public @NotNull String getTranslationKey() {
		return this.translationKey;
	}
}
