// Stand-in for the game engine's rain and snow weathers: one class, told its look and whether drops spawn.
package net.minecraft.core.world.weather;

import org.jetbrains.annotations.NotNull;

public class WeatherPrecipitation extends Weather implements IPrecipitation {
	private final @NotNull Type type;
	private final boolean spawnsDrops;
	private final @NotNull String texturePath;

	public WeatherPrecipitation(@NotNull Type type, boolean spawnsDrops, @NotNull String texturePath) {
		this.type = type;
		this.spawnsDrops = spawnsDrops;
		this.texturePath = texturePath;
	}

	@Override
	public boolean spawnRainParticles() {
		return this.spawnsDrops;
	}

	@Override
	public @NotNull String getPrecipitationTexturePath(float power, float intensity) {
		return this.texturePath;
	}

	@Override
	public @NotNull Type getPrecipitationType() {
		return this.type;
	}
}
