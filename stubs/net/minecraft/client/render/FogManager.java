// Stand-in for the game engine's fog: keeps the fog mode and range it is asked for; colour and brightness are the engine's.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.renderer.FogState;

public class FogManager {
	private final Minecraft mc;

	public FogManager(Minecraft mc) {
		this.mc = mc;
	}

	public void updateBrightness() {
	}

	public void updateFogColor(float partialTick) {
	}

	public void setupFog(int mode, float farPlane, float partialTick, FogState state) {
		state.mode = mode;
		state.end = farPlane;
	}
}
