// Stand-in for the game engine's frame clock: the host sets the last frame's length in seconds.
package net.minecraft.core.util.helper;

public final class Time {
	public static double delta;

	private Time() {
	}
}
