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

	// The mob's y is taken as its eye height, as for the player (feet at y - heightOffset).
	@Override
	public double getX(float partialTick) {
		return Math.lerp(this.mob.xo, this.mob.x, partialTick);
	}

	@Override
	public double getY(float partialTick) {
		return Math.lerp(this.mob.yo, this.mob.y, partialTick);
	}

	@Override
	public double getZ(float partialTick) {
		return Math.lerp(this.mob.zo, this.mob.z, partialTick);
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
