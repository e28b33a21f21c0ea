// Stand-in for the game engine's text option: the value is saved verbatim.
package net.minecraft.client.option;

import org.jetbrains.annotations.NotNull;

public class OptionString extends Option<String> {
	public OptionString(@NotNull String id, @NotNull String defaultValue) {
		super(id, defaultValue);
	}

	@Override
	public @NotNull String toOptionsString() {
		return this.value;
	}

	@Override
	public void fromOptionsString(@NotNull String string) {
		this.value = string;
	}
}
