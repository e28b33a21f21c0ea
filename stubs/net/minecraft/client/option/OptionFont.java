// Stand-in for the game engine's font option, saved by the font's key.
package net.minecraft.client.option;

import net.minecraft.client.render.font.Font;
import net.minecraft.client.render.font.Fonts;

import org.jetbrains.annotations.NotNull;

public class OptionFont extends Option<Font> {
	public OptionFont(@NotNull String id, @NotNull Font defaultValue) {
		super(id, defaultValue);
	}

	@Override
	public @NotNull String toOptionsString() {
		return this.value.getKey();
	}

	@Override
	public void fromOptionsString(@NotNull String string) {
		Font font = Fonts.get(string);
		if (font == null) throw new IllegalArgumentException("Unknown font '" + string + "'");
		this.value = font;
	}
}
