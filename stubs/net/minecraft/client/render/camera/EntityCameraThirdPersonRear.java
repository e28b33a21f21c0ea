// Stand-in for the game engine's rear third-person camera: a fixed distance behind the mob along its view.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;
import org.jetbrains.annotations.NotNull;
import org.joml.Math;

public class EntityCameraThirdPersonRear extends EntityCamera {
	/** Blocks from the eyes; negative for the front camera, which sits ahead looking back. */
	protected double distance = 4.0;

	public EntityCameraThirdPersonRear(@NotNull Minecraft mc, @NotNull Mob mob) {
		super(mc, mob);
	}

	private double yaw(float partialTick) {
		return Math.toRadians(super.getYRot(partialTick));
	}

	private double pitch(float partialTick) {
		return Math.toRadians(super.getXRot(partialTick));
	}

	// The view points along (-sin yaw cos pitch, -sin pitch, cos yaw cos pitch); the camera backs off along it.
	@Override
	public double getX(float partialTick) {
		return super.getX(partialTick) + Math.sin(this.yaw(partialTick)) * Math.cos(this.pitch(partialTick)) * this.distance;
	}

	@Override
	public double getY(float partialTick) {
		return super.getY(partialTick) + Math.sin(this.pitch(partialTick)) * this.distance;
	}

	@Override
	public double getZ(float partialTick) {
		return super.getZ(partialTick) - Math.cos(this.yaw(partialTick)) * Math.cos(this.pitch(partialTick)) * this.distance;
	}
}
