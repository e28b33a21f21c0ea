// Stand-in for the game engine's GUI scaling: the window size divided by the GUI scale (0 picks the largest that fits).
package net.minecraft.client;

import net.minecraft.client.render.window.GameWindow;

import org.jetbrains.annotations.NotNull;

public class ScaledResolution {
	// A scale fits while the scaled screen keeps at least this many coordinates.
	private static final int MIN_WIDTH = 320;
	private static final int MIN_HEIGHT = 240;

	private final @NotNull GameWindow window;
	private int scale;

	public ScaledResolution(@NotNull GameWindow window) {
		this.window = window;
	}

	/**
	 * One past the largest scale that fits, so a GUI scale option runs 0 (auto) up to that scale.
	 */
	public static int getMaxScale(int width, int height) {
		int scale = 1;
		while (width / (scale + 1) >= MIN_WIDTH && height / (scale + 1) >= MIN_HEIGHT) scale++;
		return scale + 1;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	private int getScale() {
		return this.scale == 0 ? getMaxScale(this.getWidthScreenCoords(), this.getHeightScreenCoords()) - 1 : this.scale;
	}

	public int getWidthScreenCoords() {
		return this.window.getWidthScreenCoords();
	}

	public int getHeightScreenCoords() {
		return this.window.getHeightScreenCoords();
	}

	public int getScaledWidthScreenCoords() {
		return (int) Math.ceil((double) this.getWidthScreenCoords() / this.getScale());
	}

	public int getScaledHeightScreenCoords() {
		return (int) Math.ceil((double) this.getHeightScreenCoords() / this.getScale());
	}
}
