// Stand-in for the game engine's statistic: a named counter kept by the client's stats counter.
package net.minecraft.core.achievement.stat;

public class Stat {
	public final String key;

	public Stat(String key) {
		this.key = key;
	}

	public boolean isAchievement() {
		return false;
	}
}
