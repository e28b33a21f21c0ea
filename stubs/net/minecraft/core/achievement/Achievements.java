// Stand-in for the game engine's achievement list: the achievements the files name.
package net.minecraft.core.achievement;

public final class Achievements {
	public static final Achievement OPEN_INVENTORY = new Achievement("achievement.openInventory");
	public static final Achievement OPEN_GUIDEBOOK = new Achievement("achievement.openGuidebook");
	public static final Achievement FLY_PIG = new Achievement("achievement.flyPig");

	private Achievements() {
	}
}
