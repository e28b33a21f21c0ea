// Stand-in for the game engine's decimal option.
package net.minecraft.client.option;

import org.jetbrains.annotations.NotNull;

public class OptionFloat extends Option<Float> {
	public OptionFloat(@NotNull String id, float defaultValue) {
		super(id, defaultValue);
	}

	@Override
	public void fromOptionsString(@NotNull String string) {
		this.value = Float.parseFloat(string);
	}
}
