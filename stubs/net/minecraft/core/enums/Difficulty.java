// Stand-in for the game engine's difficulty levels.
package net.minecraft.core.enums;

public enum Difficulty {
	NORMAL
}
