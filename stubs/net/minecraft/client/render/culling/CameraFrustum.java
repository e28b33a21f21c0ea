// Stand-in for the game engine's culling frustum: rebuilt from GLRenderer's projection and view.
package net.minecraft.client.render.culling;

import net.minecraft.client.render.renderer.GLRenderer;
import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

public final class CameraFrustum {
	public static final FrustumIntersection frustum = new FrustumIntersection();

	private CameraFrustum() {
	}

	public static void recalcFrustrum() {
		frustum.set(new Matrix4f(GLRenderer.projectionM4f()).mul(GLRenderer.viewM4f()));
	}
}
