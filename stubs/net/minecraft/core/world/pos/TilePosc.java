// Stand-in for the game engine's read-only block position.
package net.minecraft.core.world.pos;

import org.jetbrains.annotations.NotNull;

/**
 * The neighbour helpers write into dest and return it; dest may be this position's own object.
 */
public interface TilePosc {
	int x();

	int y();

	int z();

	default boolean equals(int x, int y, int z) {
		return this.x() == x && this.y() == y && this.z() == z;
	}

	default @NotNull TilePos add(int dx, int dy, int dz, @NotNull TilePos dest) {
		return dest.set(this.x() + dx, this.y() + dy, this.z() + dz);
	}

	default @NotNull TilePos up(@NotNull TilePos dest) {
		return this.add(0, 1, 0, dest);
	}

	default @NotNull TilePos down(@NotNull TilePos dest) {
		return this.add(0, -1, 0, dest);
	}

	default @NotNull TilePos north(@NotNull TilePos dest) {
		return this.add(0, 0, -1, dest);
	}

	default @NotNull TilePos south(@NotNull TilePos dest) {
		return this.add(0, 0, 1, dest);
	}

	default @NotNull TilePos west(@NotNull TilePos dest) {
		return this.add(-1, 0, 0, dest);
	}

	default @NotNull TilePos east(@NotNull TilePos dest) {
		return this.add(1, 0, 0, dest);
	}
}
