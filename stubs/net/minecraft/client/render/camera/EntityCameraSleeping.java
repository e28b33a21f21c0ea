// Stand-in for the game engine's sleeping camera: holds the pose it started from at the bed.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;
import org.jetbrains.annotations.NotNull;

public class EntityCameraSleeping extends EntityCamera {
	public final int bedX, bedY, bedZ;
	private final double x, y, z, yRot, xRot;

	public EntityCameraSleeping(@NotNull Minecraft mc, @NotNull Mob mob, int bedX, int bedY, int bedZ,
		double x, double y, double z, double yRot, double xRot) {
		super(mc, mob);
		this.bedX = bedX;
		this.bedY = bedY;
		this.bedZ = bedZ;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yRot = yRot;
		this.xRot = xRot;
	}

	@Override
	public double getX(float partialTick) {
		return this.x;
	}

	@Override
	public double getY(float partialTick) {
		return this.y;
	}

	@Override
	public double getZ(float partialTick) {
		return this.z;
	}

	@Override
	public double getYRot(float partialTick) {
		return this.yRot;
	}

	@Override
	public double getXRot(float partialTick) {
		return this.xRot;
	}
}
