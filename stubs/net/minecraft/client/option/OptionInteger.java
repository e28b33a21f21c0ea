// Stand-in for the game engine's whole-number option.
package net.minecraft.client.option;

import org.jetbrains.annotations.NotNull;

public class OptionInteger extends Option<Integer> {
	public OptionInteger(@NotNull String id, int defaultValue) {
		super(id, defaultValue);
	}

	@Override
	public void fromOptionsString(@NotNull String string) {
		this.value = Integer.parseInt(string);
	}
}
