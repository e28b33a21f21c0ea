// Stand-in for the game engine's text outline quality choice.
package net.minecraft.client.option.enums;

public enum TextOutlineQuality {
	FANCY
}
