// Stand-in for the game engine's mipmap filter choice.
package net.minecraft.client.option.enums;

public enum MipmapType {
	SMOOTH
}
