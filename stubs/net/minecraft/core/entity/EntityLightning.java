// Stand-in for the game engine's lightning bolt entity.
package net.minecraft.core.entity;

import net.minecraft.core.world.World;

public class EntityLightning extends Entity {
	public EntityLightning(World world) {
		super(world);
	}
}
