// Stand-in for the game engine's falling-weather interface: how it looks and whether it spawns drops.
package net.minecraft.core.world.weather;

import org.jetbrains.annotations.NotNull;

public interface IPrecipitation {
	enum Type {
		SNOW_LIKE,
		RAIN_LIKE,
		INVERTED_RAIN_LIKE
	}

	boolean spawnRainParticles();

	@NotNull String getPrecipitationTexturePath(float power, float intensity);

	@NotNull Type getPrecipitationType();
}
