// Stand-in for the game engine's colour blindness filter choice.
package net.minecraft.client.option.enums;

public enum Colorblindness {
	NONE
}
