// Stand-in for the game engine's dropped item entity.
package net.minecraft.core.entity;

import net.minecraft.core.item.ItemStack;
import net.minecraft.core.world.World;

public class EntityItem extends Entity {
	public final ItemStack item;

	public EntityItem(World world, double x, double y, double z, ItemStack item) {
		super(world);
		this.item = item;
		this.setSize(0.25F, 0.25F);
		this.setPos(x, y, z);
	}
}
