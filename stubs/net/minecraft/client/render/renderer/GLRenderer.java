// Stand-in for the game engine's GPU pipeline: holds the projection, view and model matrices; state calls are kept, nothing is drawn.
package net.minecraft.client.render.renderer;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.render.tessellator.TessellatorGeneral;
import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public final class GLRenderer {
	private static final Matrix4f projection = new Matrix4f();
	private static final Matrix4f view = new Matrix4f();
	private static final Matrix4f model = new Matrix4f();
	// Each frame saves all three matrices, so popFrame restores what a push saw.
	private static final Deque<Matrix4f[]> frames = new ArrayDeque<>();
	private static final TessellatorGeneral tessellator = new TessellatorGeneral();
	private static final FogState fogState = new FogState();
	public static final Set<State> enabledStates = EnumSet.noneOf(State.class);
	public static Shaders shader;

	private GLRenderer() {
	}

	public static @NotNull Matrix4f projectionM4f() {
		return projection;
	}

	public static @NotNull Matrix4f viewM4f() {
		return view;
	}

	public static @NotNull Matrix4f modelM4f() {
		return model;
	}

	public static void pushFrame() {
		frames.push(new Matrix4f[] {new Matrix4f(projection), new Matrix4f(view), new Matrix4f(model)});
	}

	public static void popFrame() {
		Matrix4f[] saved = frames.pop();
		projection.set(saved[0]);
		view.set(saved[1]);
		model.set(saved[2]);
	}

	public static void enableState(@NotNull State state) {
		enabledStates.add(state);
	}

	public static void disableState(@NotNull State state) {
		enabledStates.remove(state);
	}

	public static void setShader(@NotNull Shaders shader) {
		GLRenderer.shader = shader;
	}

	/**
	 * The uniform, blend, depth and lightmap calls have empty bodies in this stub, so their
	 * arguments are dropped, unlike the enabled states that enabledStates records; the engine's
	 * renderer applies these settings to later draws.
	 */
	public static void globalSetUniforms(@NotNull Shaders shader) {
	}

	public static void setBlendFunc(@NotNull BlendFactor src, @NotNull BlendFactor dst) {
	}

	public static void setDepthFunc(@NotNull CompareFunc func) {
	}

	public static void setDepthMask(boolean mask) {
	}

	public static void setLightMapStrength(float strength) {
	}

	public static void setLightmapCoord2i(int block, int sky) {
	}

	public static @NotNull FogState getFogState() {
		return fogState;
	}

	public static @NotNull TessellatorGeneral getTessellator() {
		return tessellator;
	}
}
