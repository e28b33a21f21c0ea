// Stand-in for the game engine's item registry: the items the files name, with ids past the block ids.
package net.minecraft.core.item;

public final class Items {
	public static final Item DUST_REDSTONE = new Item(16384);
	public static final Item SADDLE = new Item(16385);
	public static final Item FOOD_PORKCHOP_RAW = new Item(16386);
	public static final Item FOOD_PORKCHOP_COOKED = new Item(16387);

	private Items() {
	}
}
