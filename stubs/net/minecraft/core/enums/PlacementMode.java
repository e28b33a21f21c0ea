// Stand-in for the game engine's block placement mode.
package net.minecraft.core.enums;

public enum PlacementMode {
	DEFAULT
}
