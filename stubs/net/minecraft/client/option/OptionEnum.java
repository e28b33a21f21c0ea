// Stand-in for the game engine's choice option: an enum constant saved by name.
package net.minecraft.client.option;

import org.jetbrains.annotations.NotNull;

public class OptionEnum<E extends Enum<E>> extends Option<E> {
	private final @NotNull Class<E> enumClass;

	public OptionEnum(@NotNull String id, @NotNull Class<E> enumClass, @NotNull E defaultValue) {
		super(id, defaultValue);
		this.enumClass = enumClass;
	}

	@Override
	public @NotNull String toOptionsString() {
		return this.value.name();
	}

	@Override
	public void fromOptionsString(@NotNull String string) {
		// An unknown name throws, which loadOptions logs.
		this.value = Enum.valueOf(this.enumClass, string);
	}
}
