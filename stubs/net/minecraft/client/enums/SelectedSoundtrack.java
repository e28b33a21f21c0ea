// Stand-in for the game engine's soundtrack choice.
package net.minecraft.client.enums;

public enum SelectedSoundtrack {
	MIXED
}
