// Stand-in for the game engine's rain splash drop.
package net.minecraft.client.render.particle;

import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;

public class ParticleWaterDrop extends Particle {
	public final Dimension dimension;

	public ParticleWaterDrop(World world, double x, double y, double z, Dimension dimension) {
		super(world, x, y, z, 0.0, 0.0, 0.0);
		this.dimension = dimension;
	}
}
