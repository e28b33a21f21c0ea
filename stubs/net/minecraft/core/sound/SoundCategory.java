// Stand-in for the game engine's sound categories.
package net.minecraft.core.sound;

public enum SoundCategory {
	MUSIC,
	WORLD_SOUNDS,
	WEATHER_SOUNDS,
	CAVE_SOUNDS,
	ENTITY_SOUNDS,
	GUI_SOUNDS
}
