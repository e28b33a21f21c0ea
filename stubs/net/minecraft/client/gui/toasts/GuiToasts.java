// Stand-in for the game engine's toast manager: the toasts on screen; drawing is the engine's.
package net.minecraft.client.gui.toasts;

import java.util.ArrayList;
import java.util.List;

public class GuiToasts {
	public final List<AchievementToast> toasts = new ArrayList<>();

	public void addToast(AchievementToast toast) {
		this.toasts.add(toast);
	}

	public boolean isDisplayingToast(AchievementToast toast) {
		return this.toasts.contains(toast);
	}

	public void render(float partialTick) {
	}
}
