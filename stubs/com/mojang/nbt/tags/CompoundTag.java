// Stand-in for the NBT compound tag: a map of named values.
package com.mojang.nbt.tags;

import java.util.HashMap;
import java.util.Map;

/**
 * Each getter gives false, 0 or the fallback when the key is missing or holds another type.
 */
public class CompoundTag {
	private final Map<String, Object> values = new HashMap<>();

	public void putBoolean(String key, boolean value) {
		this.values.put(key, value);
	}

	public boolean getBoolean(String key) {
		return this.values.get(key) instanceof Boolean b && b;
	}

	public void putInt(String key, int value) {
		this.values.put(key, value);
	}

	public int getInteger(String key) {
		return this.values.get(key) instanceof Integer i ? i : 0;
	}

	public String getStringOrDefault(String key, String fallback) {
		return this.values.get(key) instanceof String s ? s : fallback;
	}
}
