// Stand-in for the game engine's GUI scale option: 0 is automatic, the callback folds it to the window's range.
package net.minecraft.client.option;

import org.jetbrains.annotations.NotNull;

public class OptionGuiScale extends OptionInteger {
	public OptionGuiScale(@NotNull String id, int defaultValue) {
		super(id, defaultValue);
	}
}
