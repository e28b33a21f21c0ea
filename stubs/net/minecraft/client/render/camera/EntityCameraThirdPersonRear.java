// Stand-in for the game engine's rear third-person camera: a fixed distance behind the mob along its view.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;
import org.jetbrains.annotations.NotNull;

public class EntityCameraThirdPersonRear extends EntityCamera {
	public EntityCameraThirdPersonRear(@NotNull Minecraft mc, @NotNull Mob mob) {
		super(mc, mob);
		this.distance = 4.0;
	}
}
