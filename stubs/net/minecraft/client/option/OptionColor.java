// Stand-in for the game engine's colour option, saved as ARGB hex.
package net.minecraft.client.option;

import net.minecraft.core.util.helper.Color;

import org.jetbrains.annotations.NotNull;

public class OptionColor extends Option<Color> {
	public OptionColor(@NotNull String id, @NotNull Color defaultValue) {
		super(id, defaultValue);
	}

	@Override
	public @NotNull String toOptionsString() {
		return Integer.toHexString(this.value.getARGB());
	}

	@Override
	public void fromOptionsString(@NotNull String string) {
		this.value = new Color().setARGB(Integer.parseUnsignedInt(string, 16));
	}
}
