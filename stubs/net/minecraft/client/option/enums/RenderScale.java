// Stand-in for the game engine's render scale choice.
package net.minecraft.client.option.enums;

public enum RenderScale {
	SCALE_100
}
