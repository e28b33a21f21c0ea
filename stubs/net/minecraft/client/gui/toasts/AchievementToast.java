// Stand-in for the game engine's achievement toast: equal for the same achievement and hint flag.
package net.minecraft.client.gui.toasts;

import java.util.Objects;

import net.minecraft.core.achievement.Achievement;

public class AchievementToast {
	public final Achievement achievement;
	/** A hint to unlock the achievement, rather than news that it was unlocked. */
	public final boolean hint;

	public AchievementToast(Achievement achievement, boolean hint) {
		this.achievement = achievement;
		this.hint = hint;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AchievementToast t && t.achievement == this.achievement && t.hint == this.hint;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.achievement, this.hint);
	}
}
