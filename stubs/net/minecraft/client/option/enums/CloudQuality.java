// Stand-in for the game engine's cloud quality choice.
package net.minecraft.client.option.enums;

public enum CloudQuality {
	FANCY
}
