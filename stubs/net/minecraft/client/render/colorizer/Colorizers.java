// Stand-in for the game engine's colour maps; recolouring only affects drawing, so it is plain.
package net.minecraft.client.render.colorizer;

public final class Colorizers {
	private Colorizers() {
	}

	public static void update(boolean force) {
	}
}
