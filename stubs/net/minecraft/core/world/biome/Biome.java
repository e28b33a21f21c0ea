// Stand-in for the game engine's biome: only the weathers it keeps out.
package net.minecraft.core.world.biome;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.world.weather.Weather;

public class Biome {
	public final Set<Weather> blockedWeathers = new HashSet<>();
}
