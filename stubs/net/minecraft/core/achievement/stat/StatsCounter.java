// Stand-in for the game engine's stats counter: a value per statistic; an achievement is unlocked once counted.
package net.minecraft.core.achievement.stat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.achievement.Achievement;

import org.jetbrains.annotations.Nullable;

public class StatsCounter {
	private final Map<Stat, Integer> values = new HashMap<>();

	public void add(Stat stat, int amount) {
		this.values.merge(stat, amount, Integer::sum);
	}

	public void remove(Stat stat) {
		this.values.remove(stat);
	}

	public int readStat(@Nullable Stat stat) {
		return stat == null ? 0 : this.values.getOrDefault(stat, 0);
	}

	public boolean isUnlocked(Achievement achievement) {
		return this.values.containsKey(achievement);
	}
}
