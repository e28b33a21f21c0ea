// Stand-in for the game engine's fixed-function lighting switch.
package net.minecraft.client.render;

public final class Lighting {
	public static boolean enabled;

	private Lighting() {
	}

	public static void enableLight() {
		enabled = true;
	}

	public static void disable() {
		enabled = false;
	}
}
