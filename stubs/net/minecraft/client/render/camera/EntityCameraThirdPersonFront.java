// Stand-in for the game engine's front third-person camera: ahead of the mob, turned to face it.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;
import org.jetbrains.annotations.NotNull;

public class EntityCameraThirdPersonFront extends EntityCamera {
	public EntityCameraThirdPersonFront(@NotNull Minecraft mc, @NotNull Mob mob) {
		super(mc, mob);
		this.distance = -4.0;
	}

	@Override
	public double getYRot(float partialTick) {
		return super.getYRot(partialTick) + 180.0;
	}

	@Override
	public double getXRot(float partialTick) {
		return -super.getXRot(partialTick);
	}
}
