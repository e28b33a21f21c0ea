// Stand-in for the game engine's camera: where the view is, where it looks, its field of view and frustum.
package net.minecraft.client.render.camera;

import org.joml.FrustumIntersection;

public interface ICamera {
	void tick();

	/** The FOV option's raw value; the renderer turns it into degrees. */
	double getFov();

	double getX(float partialTick);

	double getY(float partialTick);

	double getZ(float partialTick);

	double getYRot(float partialTick);

	double getXRot(float partialTick);

	default double getX() {
		return this.getX(1.0F);
	}

	default double getY() {
		return this.getY(1.0F);
	}

	default double getZ() {
		return this.getZ(1.0F);
	}

	default FrustumIntersection getFrustum() {
		return net.minecraft.client.render.culling.CameraFrustum.frustum;
	}
}
