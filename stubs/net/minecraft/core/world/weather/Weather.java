// Stand-in for the game engine's weather kind; biomes block weathers by identity.
package net.minecraft.core.world.weather;

public class Weather {
}
