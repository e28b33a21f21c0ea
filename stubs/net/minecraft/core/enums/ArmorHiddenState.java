// Stand-in for the game engine's armour bar visibility choice.
package net.minecraft.core.enums;

public enum ArmorHiddenState {
	WHEN_NOT_WEARING
}
