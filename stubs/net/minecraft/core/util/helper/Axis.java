// Stand-in for the game engine's axes.
package net.minecraft.core.util.helper;

public enum Axis {
	X, Y, Z
}
