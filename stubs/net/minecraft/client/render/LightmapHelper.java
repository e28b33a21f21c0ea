// Stand-in for the game engine's lightmap builder: setup picks the custom or built-in lightmap; drawing is plain.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;

import org.jetbrains.annotations.NotNull;

public class LightmapHelper {
	public final @NotNull Minecraft mc;
	public final @NotNull WorldRenderer worldRenderer;
	public boolean customLightmap;
	public boolean lightmapRendering;

	public LightmapHelper(@NotNull Minecraft mc, @NotNull WorldRenderer worldRenderer) {
		this.mc = mc;
		this.worldRenderer = worldRenderer;
		this.setup();
	}

	public void setup() {
		this.customLightmap = GameSettings.CUSTOM_LIGHTMAP.value;
	}

	public void tick() {
	}

	public void update(float partialTick) {
	}

	public void enableLightmapRendering() {
		this.lightmapRendering = true;
	}

	public void disableLightmapRendering() {
		this.lightmapRendering = false;
	}
}
