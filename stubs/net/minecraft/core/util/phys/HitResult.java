// Stand-in for the game engine's ray hit: where it hit, and what (a block or an entity).
package net.minecraft.core.util.phys;

import net.minecraft.core.util.helper.Side;
import org.jetbrains.annotations.NotNull;
import org.joml.Vector3d;
import org.joml.Vector3dc;

public class HitResult {
	public final @NotNull Vector3dc location;

	public HitResult(@NotNull Vector3dc location) {
		this.location = location;
	}

	public static class Tile extends HitResult {
		public final int x;
		public final int y;
		public final int z;
		public final @NotNull Side side;

		public Tile(int x, int y, int z, @NotNull Side side, @NotNull Vector3dc location) {
			super(location);
			this.x = x;
			this.y = y;
			this.z = z;
			this.side = side;
		}

		@Override
		public String toString() {
			return "tile (" + this.x + ", " + this.y + ", " + this.z + ") " + this.side;
		}
	}

	public static class Entity extends HitResult {
		public final net.minecraft.core.entity.@NotNull Entity entity;

		public Entity(net.minecraft.core.entity.@NotNull Entity entity) {
			super(new Vector3d(entity.x, entity.y, entity.z));
			this.entity = entity;
		}

		@Override
		public String toString() {
			return "entity " + this.entity.getClass().getSimpleName();
		}
	}
}
