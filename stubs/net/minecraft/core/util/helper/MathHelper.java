// Stand-in for the game engine's math helpers; hands on to JOML where it does the work.
package net.minecraft.core.util.helper;

import net.minecraft.core.util.phys.HitResult;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Intersectiond;
import org.joml.Math;
import org.joml.Vector2d;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBd;

public final class MathHelper {
	private MathHelper() {
	}

	public static int floor(double value) {
		return (int) java.lang.Math.floor(value);
	}

	public static int floor_float(float value) {
		return (int) java.lang.Math.floor(value);
	}

	public static int round(float value) {
		return java.lang.Math.round(value);
	}

	public static float clamp(float value, float min, float max) {
		return Math.clamp(min, max, value);
	}

	public static double clamp(double value, double min, double max) {
		return Math.clamp(min, max, value);
	}

	public static float lerp(float from, float to, float t) {
		return Math.lerp(from, to, t);
	}

	public static float sin(float value) {
		return Math.sin(value);
	}

	public static float cos(float value) {
		return Math.cos(value);
	}

	public static float sqrt(double value) {
		return (float) Math.sqrt(value);
	}

	/** Stretches the box along the vector: a negative part moves the min side, a positive one the max side. */
	public static @NotNull AABBd aabbExpand(@NotNull AABBd box, double x, double y, double z, @NotNull AABBd dest) {
		dest.setMin(box.minX + java.lang.Math.min(x, 0), box.minY + java.lang.Math.min(y, 0), box.minZ + java.lang.Math.min(z, 0));
		dest.setMax(box.maxX + java.lang.Math.max(x, 0), box.maxY + java.lang.Math.max(y, 0), box.maxZ + java.lang.Math.max(z, 0));
		return dest;
	}

	/** Grows the box by the amounts on both sides of each axis. */
	public static @NotNull AABBd aabbGrow(@NotNull AABBd box, double x, double y, double z, @NotNull AABBd dest) {
		dest.setMin(box.minX - x, box.minY - y, box.minZ - z);
		dest.setMax(box.maxX + x, box.maxY + y, box.maxZ + z);
		return dest;
	}

	/** Where the segment from one point to the other first enters the box, or null when it misses. */
	public static @Nullable HitResult aabbClip(@NotNull AABBd box, @NotNull Vector3dc from, @NotNull Vector3dc to) {
		Vector2d t = new Vector2d();
		int kind = Intersectiond.intersectLineSegmentAab(from.x(), from.y(), from.z(), to.x(), to.y(), to.z(),
			box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ, t);
		if (kind == Intersectiond.OUTSIDE || kind == Intersectiond.INSIDE || t.x < 0.0) return null;
		return new HitResult(new Vector3d(to).sub(from).mul(t.x).add(from));
	}
}
