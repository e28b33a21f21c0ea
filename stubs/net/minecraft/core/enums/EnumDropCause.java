// Stand-in for the game engine's causes of a block dropping its items.
package net.minecraft.core.enums;

public enum EnumDropCause {
	WORLD
}
