// Stand-in for the game engine's particle amount choice.
package net.minecraft.client.option.enums;

public enum ParticlesQuality {
	ALL,
	REDUCED,
	NONE
}
