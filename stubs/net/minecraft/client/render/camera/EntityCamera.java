// Stand-in for the game engine's mob-following camera: the mob's interpolated position and turn.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.Mob;
import org.jetbrains.annotations.NotNull;
import org.joml.Math;

public abstract class EntityCamera implements ICamera {
	protected final @NotNull Minecraft mc;
	public final @NotNull Mob mob;
	/** Blocks from the eyes along the mob's view: 0 at the eyes, negative ahead of the mob looking back. */
	protected double distance;

	protected EntityCamera(@NotNull Minecraft mc, @NotNull Mob mob) {
		this.mc = mc;
		this.mob = mob;
	}

	@Override
	public void tick() {
	}

	@Override
	public double getFov() {
		return GameSettings.FOV.value;
	}

	private double yaw(float partialTick) {
		return Math.toRadians(Math.lerp(this.mob.yRotO, this.mob.yRot, partialTick));
	}

	private double pitch(float partialTick) {
		return Math.toRadians(Math.lerp(this.mob.xRotO, this.mob.xRot, partialTick));
	}

	// The mob's y is taken as its eye height, as for the player (feet at y - heightOffset).
	// The view points along (-sin yaw cos pitch, -sin pitch, cos yaw cos pitch); the camera backs off along it.
	@Override
	public double getX(float partialTick) {
		return Math.lerp(this.mob.xo, this.mob.x, partialTick) + Math.sin(this.yaw(partialTick)) * Math.cos(this.pitch(partialTick)) * this.distance;
	}

	@Override
	public double getY(float partialTick) {
		return Math.lerp(this.mob.yo, this.mob.y, partialTick) + Math.sin(this.pitch(partialTick)) * this.distance;
	}

	@Override
	public double getZ(float partialTick) {
		return Math.lerp(this.mob.zo, this.mob.z, partialTick) - Math.cos(this.yaw(partialTick)) * Math.cos(this.pitch(partialTick)) * this.distance;
	}

	@Override
	public double getYRot(float partialTick) {
		return Math.lerp(this.mob.yRotO, this.mob.yRot, partialTick);
	}

	@Override
	public double getXRot(float partialTick) {
		return Math.lerp(this.mob.xRotO, this.mob.xRot, partialTick);
	}
}
