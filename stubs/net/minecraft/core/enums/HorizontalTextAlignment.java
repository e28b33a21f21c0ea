// Stand-in for the game engine's horizontal text alignment.
package net.minecraft.core.enums;

public enum HorizontalTextAlignment {
	LEFT,
	RIGHT
}
