// Stand-in for the game engine's game rule: a key and its default value.
package net.minecraft.core.data.gamerule;

public class GameRule<T> {
	public final String key;
	public final T defaultValue;

	public GameRule(String key, T defaultValue) {
		this.key = key;
		this.defaultValue = defaultValue;
	}
}
