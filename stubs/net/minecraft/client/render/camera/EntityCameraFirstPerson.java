// Stand-in for the game engine's first-person camera: at the mob's eyes.
package net.minecraft.client.render.camera;

import net.minecraft.client.Minecraft;
import net.minecraft.core.entity.Mob;
import org.jetbrains.annotations.NotNull;

public class EntityCameraFirstPerson extends EntityCamera {
	public EntityCameraFirstPerson(@NotNull Minecraft mc, @NotNull Mob mob) {
		super(mc, mob);
	}
}
