// Stand-in for the game engine's animal base class.
package net.minecraft.core.entity.animal;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public abstract class MobAnimal extends Mob {
	public MobAnimal(World world) {
		super(world);
	}

	/** Animals follow a player holding a favourite item; none by default. */
	public boolean isFavouriteItem(ItemStack itemStack) {
		return false;
	}
}
