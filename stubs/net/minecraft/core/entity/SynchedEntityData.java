// Stand-in for the game engine's synched entity data: values by id, nothing sent anywhere.
package net.minecraft.core.entity;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
	private final Map<Integer, Object> values = new HashMap<>();

	public <T> void define(int id, T value, Class<T> type) {
		this.values.put(id, value);
	}

	public byte getByte(int id) {
		return (Byte) this.values.get(id);
	}

	public void set(int id, Object value) {
		this.values.put(id, value);
	}
}
