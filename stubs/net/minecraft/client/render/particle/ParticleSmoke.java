// Stand-in for the game engine's smoke puff.
package net.minecraft.client.render.particle;

import net.minecraft.core.world.World;

public class ParticleSmoke extends Particle {
	public final float scale;
	public final int variant;

	public ParticleSmoke(World world, double x, double y, double z, double xd, double yd, double zd, float scale, int variant) {
		super(world, x, y, z, xd, yd, zd);
		this.scale = scale;
		this.variant = variant;
	}
}
