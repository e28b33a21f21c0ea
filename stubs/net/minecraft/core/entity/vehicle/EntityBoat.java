// Stand-in for the game engine's boat: keeps the control input its rider gives.
package net.minecraft.core.entity.vehicle;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class EntityBoat extends Entity {
	public float controlForward, controlStrafe;

	public EntityBoat(World world) {
		super(world);
	}

	public void controlBoat(float forward, float strafe) {
		this.controlForward = forward;
		this.controlStrafe = strafe;
	}
}
