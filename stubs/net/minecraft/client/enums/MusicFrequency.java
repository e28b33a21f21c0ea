// Stand-in for the game engine's music frequency choice.
package net.minecraft.client.enums;

public enum MusicFrequency {
	DEFAULT
}
