// Stand-in for the game engine's tooltip style option: a style name, looked up in TooltipElement.styleMap.
package net.minecraft.client.option;

import org.jetbrains.annotations.NotNull;

public class OptionTooltip extends OptionString {
	public OptionTooltip(@NotNull String id, @NotNull String defaultValue) {
		super(id, defaultValue);
	}
}
