// Stand-in for the game engine's HUD component registry: the layout string and the dynamic tooltip.
package net.minecraft.client.gui.hud.component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HudComponents {
	public static final @NotNull HudComponents INSTANCE = new HudComponents();
	public static final @NotNull DynamicTooltip DYNAMIC_TOOLTIP = new DynamicTooltip();
	/**
	 * Captured by GameSettings.init before any saved layout is applied.
	 */
	public static @Nullable String DEFAULT_LAYOUT;

	// The built-in placement of each component, in the "name@anchor" form the HUD editor saves.
	private @NotNull String layout = "hotbar@bottom,health@bottom,chat@bottomLeft,tooltip@bottom";

	private HudComponents() {
	}

	public @NotNull String toSettingsString() {
		return this.layout;
	}

	public void fromSettingsString(@NotNull String layout) {
		this.layout = layout;
	}

	public void resetToDefault() {
		this.fromSettingsString(DEFAULT_LAYOUT);
	}

	public static final class DynamicTooltip {
		public @Nullable String text;

		public void setString(@Nullable String text) {
			this.text = text;
		}
	}
}
