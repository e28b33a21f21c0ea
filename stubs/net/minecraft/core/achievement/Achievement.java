// Stand-in for the game engine's achievement: a statistic that unlocks once.
package net.minecraft.core.achievement;

import net.minecraft.core.achievement.stat.Stat;

public class Achievement extends Stat {
	public Achievement(String key) {
		super(key);
	}

	@Override
	public boolean isAchievement() {
		return true;
	}
}
