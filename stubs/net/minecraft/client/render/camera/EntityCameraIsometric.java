// Stand-in for the game engine's photo-mode camera: at the mob; the photo screen supplies tilt and turn.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;
import org.jetbrains.annotations.NotNull;

public class EntityCameraIsometric extends EntityCamera {
	public EntityCameraIsometric(@NotNull Minecraft mc, @NotNull Mob mob) {
		super(mc, mob);
	}
}
