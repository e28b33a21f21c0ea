// Stand-in for the game engine's volume option: a decimal tied to a sound category.
package net.minecraft.client.option;

import net.minecraft.core.sound.SoundCategory;

import org.jetbrains.annotations.NotNull;

public class OptionVolume extends OptionFloat {
	public final @NotNull SoundCategory category;

	public OptionVolume(@NotNull String id, float defaultValue, @NotNull SoundCategory category) {
		super(id, defaultValue);
		this.category = category;
	}
}
