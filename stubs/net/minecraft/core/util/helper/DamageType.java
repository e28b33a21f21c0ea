// Stand-in for the game engine's damage types.
package net.minecraft.core.util.helper;

public enum DamageType {
	FALL
}
