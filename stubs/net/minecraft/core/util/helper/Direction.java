// Stand-in for the game engine's horizontal and vertical directions.
package net.minecraft.core.util.helper;

import net.minecraft.core.entity.Mob;

import org.jetbrains.annotations.NotNull;

public enum Direction {
	DOWN(Side.BOTTOM),
	UP(Side.TOP),
	NORTH(Side.NORTH),
	SOUTH(Side.SOUTH),
	WEST(Side.WEST),
	EAST(Side.EAST),
	NONE(Side.NONE);

	private final Side side;

	Direction(Side side) {
		this.side = side;
	}

	/** Ids follow the side ids; others give NONE. */
	public static @NotNull Direction fromId(int id) {
		return id >= 0 && id < 6 ? values()[id] : NONE;
	}

	public @NotNull Side side() {
		return this.side;
	}

	public @NotNull Direction opposite() {
		return this == NONE ? NONE : values()[this.side.opposite().id];
	}

	public int offsetX() {
		return this.side.offsetX();
	}

	public int offsetZ() {
		return this.side.offsetZ();
	}

	/**
	 * The direction the mob looks toward: DOWN or UP when its pitch is steeper than 45 degrees,
	 * else the horizontal direction of its yaw (0 south, 90 west, 180 north, 270 east).
	 */
	public static @NotNull Direction getLockable(@NotNull Mob mob) {
		if (mob.xRot > 45.0F) return DOWN;
		if (mob.xRot < -45.0F) return UP;
		int quarter = Math.floorMod(Math.round(mob.yRot / 90.0F), 4);
		return new Direction[]{SOUTH, WEST, NORTH, EAST}[quarter];
	}
}
