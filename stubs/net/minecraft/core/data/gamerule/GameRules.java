// Stand-in for the game engine's game rules: the rules the files name and a world's values for them.
package net.minecraft.core.data.gamerule;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
	public static final GameRule<Boolean> ALLOW_SPRINTING = new GameRule<>("allowSprinting", true);

	private final Map<GameRule<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T getValue(GameRule<T> rule) {
		return (T) this.values.getOrDefault(rule, rule.defaultValue);
	}

	public <T> void setValue(GameRule<T> rule, T value) {
		this.values.put(rule, value);
	}
}
