// Stand-in for the game engine's chat visibility choice.
package net.minecraft.core.enums;

public enum ChatVisibility {
	SHOW_ALL
}
