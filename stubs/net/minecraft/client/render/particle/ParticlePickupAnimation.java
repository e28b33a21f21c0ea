// Stand-in for the game engine's item pickup animation: the picked-up entity flying to its collector.
package net.minecraft.client.render.particle;

import net.minecraft.core.entity.Entity;
import net.minecraft.core.world.World;

public class ParticlePickupAnimation extends Particle {
	public final Entity item;
	public final Entity collector;
	public final float yOffset;

	public ParticlePickupAnimation(World world, Entity item, Entity collector, float yOffset) {
		super(world, item.x, item.y, item.z, item.xd, item.yd, item.zd);
		this.item = item;
		this.collector = collector;
		this.yOffset = yOffset;
	}
}
