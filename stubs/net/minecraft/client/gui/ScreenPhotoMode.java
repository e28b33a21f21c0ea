// Stand-in for the game engine's photo mode screen: the camera tilt, turn, zoom and pan it sets.
package net.minecraft.client.gui;

public class ScreenPhotoMode extends Screen {
	public float tilt, rotation, zoom, panX, panY;

	public float getTilt(float partialTick) {
		return this.tilt;
	}

	public float getRotation(float partialTick) {
		return this.rotation;
	}

	public float getZoom(float partialTick) {
		return this.zoom;
	}

	public float getPanX(float partialTick) {
		return this.panX;
	}

	public float getPanY(float partialTick) {
		return this.panY;
	}
}
