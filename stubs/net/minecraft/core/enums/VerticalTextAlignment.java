// Stand-in for the game engine's vertical text alignment.
package net.minecraft.core.enums;

public enum VerticalTextAlignment {
	TOP,
	BOTTOM
}
