// Stand-in for the game engine's on/off option.
package net.minecraft.client.option;

import org.jetbrains.annotations.NotNull;

public class OptionBoolean extends Option<Boolean> {
	public OptionBoolean(@NotNull String id, boolean defaultValue) {
		super(id, defaultValue);
	}

	@Override
	public void fromOptionsString(@NotNull String string) {
		this.value = Boolean.parseBoolean(string);
	}
}
