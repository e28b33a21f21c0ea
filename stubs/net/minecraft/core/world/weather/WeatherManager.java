// Stand-in for the game engine's weather manager: the current weather and how strong it is, set by the host.
package net.minecraft.core.world.weather;

import org.jetbrains.annotations.Nullable;

public class WeatherManager {
	public @Nullable Weather currentWeather;
	public float intensity;
	public float power;

	public float getWeatherIntensity() {
		return this.intensity;
	}

	public float getWeatherPower() {
		return this.power;
	}
}
