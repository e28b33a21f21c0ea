// Stand-in for the game engine's bounded whole-number option (a slider); the bounds are kept, not enforced.
package net.minecraft.client.option;

import org.jetbrains.annotations.NotNull;

public class OptionRange extends OptionInteger {
	public final int min;
	public final int max;

	public OptionRange(@NotNull String id, int defaultValue, int min, int max) {
		super(id, defaultValue);
		this.min = min;
		this.max = max;
	}

	/**
	 * Counts steps from 0: the custom FPS limit derives its top value as steps - 1.
	 */
	public OptionRange(@NotNull String id, int defaultValue, int steps) {
		this(id, defaultValue, 0, steps - 1);
	}
}
