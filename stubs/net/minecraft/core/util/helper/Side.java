// Stand-in for the game engine's block sides (ids BOTTOM 0, TOP 1, NORTH 2, SOUTH 3, WEST 4, EAST 5).
package net.minecraft.core.util.helper;

import org.jetbrains.annotations.NotNull;

public enum Side {
	BOTTOM(0, 0, -1, 0, Axis.Y),
	TOP(1, 0, 1, 0, Axis.Y),
	NORTH(2, 0, 0, -1, Axis.Z),
	SOUTH(3, 0, 0, 1, Axis.Z),
	WEST(4, -1, 0, 0, Axis.X),
	EAST(5, 1, 0, 0, Axis.X),
	NONE(-1, 0, 0, 0, null);

	/** The six real sides, indexed by id. */
	public static final Side[] sides = {BOTTOM, TOP, NORTH, SOUTH, WEST, EAST};

	public final int id;
	private final int dx, dy, dz;
	private final Axis axis;

	Side(int id, int dx, int dy, int dz, Axis axis) {
		this.id = id;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.axis = axis;
	}

	/** Ids outside 0..5 give NONE. */
	public static @NotNull Side fromId(int id) {
		return id >= 0 && id < sides.length ? sides[id] : NONE;
	}

	public @NotNull Side opposite() {
		// Sides come in pairs with ids 2k and 2k+1.
		return this == NONE ? NONE : sides[this.id ^ 1];
	}

	public int offsetX() {
		return this.dx;
	}

	public int offsetY() {
		return this.dy;
	}

	public int offsetZ() {
		return this.dz;
	}

	public Axis axis() {
		return this.axis;
	}

	public boolean isVertical() {
		return this.axis == Axis.Y;
	}
}
