// Stand-in for the game engine's zombie pig, which lightning makes of a pig.
package net.minecraft.core.entity.monster;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.world.World;

public class MobZombiePig extends Mob {
	public MobZombiePig(World world) {
		super(world);
	}
}
