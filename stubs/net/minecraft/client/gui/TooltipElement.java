// Stand-in for the game engine's tooltip element: the named tooltip styles.
package net.minecraft.client.gui;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class TooltipElement {
	public static final @NotNull Map<String, Style> styleMap = Map.of("default", new Style("options.tooltipStyle.default"));

	private TooltipElement() {
	}

	public static final class Style {
		public final @NotNull String translationKey;

		public Style(@NotNull String translationKey) {
			this.translationKey = translationKey;
		}
	}
}
