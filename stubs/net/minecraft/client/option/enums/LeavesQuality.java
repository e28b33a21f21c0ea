// Stand-in for the game engine's leaves quality choice.
package net.minecraft.client.option.enums;

public enum LeavesQuality {
	FANCY
}
