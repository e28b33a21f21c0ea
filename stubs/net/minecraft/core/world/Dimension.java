// Stand-in for the game engine's dimension: its id.
package net.minecraft.core.world;

public class Dimension {
	public static final Dimension NETHER = new Dimension(1);

	public final int id;

	public Dimension(int id) {
		this.id = id;
	}
}
