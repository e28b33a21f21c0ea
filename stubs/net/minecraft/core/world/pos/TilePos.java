// Stand-in for the game engine's mutable block position.
package net.minecraft.core.world.pos;

import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.Side;

import org.jetbrains.annotations.NotNull;

public class TilePos implements TilePosc {
	public int x;
	public int y;
	public int z;

	public TilePos() {
	}

	public TilePos(int x, int y, int z) {
		this.set(x, y, z);
	}

	public TilePos(@NotNull TilePosc other) {
		this.set(other.x(), other.y(), other.z());
	}

	public @NotNull TilePos set(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	@Override
	public int x() {
		return this.x;
	}

	@Override
	public int y() {
		return this.y;
	}

	@Override
	public int z() {
		return this.z;
	}

	/** Moves this position one step up. */
	public @NotNull TilePos up() {
		return this.add(0, 1, 0, this);
	}

	/** Moves this position one step down. */
	public @NotNull TilePos down() {
		return this.add(0, -1, 0, this);
	}

	/** Moves this position one step toward the side. */
	public @NotNull TilePos add(@NotNull Side side) {
		return this.add(side.offsetX(), side.offsetY(), side.offsetZ(), this);
	}

	public @NotNull TilePos add(@NotNull Direction direction) {
		return this.add(direction.side());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TilePosc p && this.equals(p.x(), p.y(), p.z());
	}

	@Override
	public int hashCode() {
		return (this.x * 31 + this.y) * 31 + this.z;
	}
}
