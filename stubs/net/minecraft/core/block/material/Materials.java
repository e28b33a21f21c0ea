// Stand-in for the game engine's material registry: the materials the files and Blocks name.
package net.minecraft.core.block.material;

public final class Materials {
	public static final Material AIR = new Material();
	public static final Material STONE = new Material();
	public static final Material DECORATION = new Material();
	public static final Material PLANT = new Material();
	public static final Material SNOW = new Material();
	public static final Material WATER = new Material();
	public static final Material LAVA = new Material();
}
