// Stand-in for the game engine's texture animation choice.
package net.minecraft.client.option.enums;

public enum TextureAnimation {
	CUSTOM
}
