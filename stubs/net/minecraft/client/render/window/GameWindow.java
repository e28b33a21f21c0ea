// Stand-in for the game engine's window: size, vsync, refresh rate, fullscreen state and cursor, kept as state.
package net.minecraft.client.render.window;

import net.minecraft.client.option.GameSettings;

import org.jetbrains.annotations.NotNull;

public class GameWindow {
	public int width;
	public int height;
	public int frequency = 60;
	public boolean vsync;
	public @NotNull State state = State.WINDOWED;
	private @NotNull CursorShape cursorShape = CursorShape.ARROW;

	public GameWindow(int width, int height) {
		this.width = width;
		this.height = height;
	}

	// No display scaling here: pixels and screen coordinates are the same.
	public int getWidthPixels() {
		return this.width;
	}

	public int getHeightPixels() {
		return this.height;
	}

	public int getWidthScreenCoords() {
		return this.width;
	}

	public int getHeightScreenCoords() {
		return this.height;
	}

	public int getFrequency() {
		return this.frequency;
	}

	public void setVsync(boolean vsync) {
		this.vsync = vsync;
	}

	/**
	 * Applies the fullscreen options to the window.
	 */
	public void updateWindowState() {
		if (!GameSettings.FULLSCREEN.value) this.state = State.WINDOWED;
		else this.state = GameSettings.BORDERLESS_FULLSCREEN.value ? State.BORDERLESS : State.FULLSCREEN;
	}

	public @NotNull CursorShape getCursorShape() {
		return this.cursorShape;
	}

	public void setCursorShape(@NotNull CursorShape cursorShape) {
		this.cursorShape = cursorShape;
	}

	public enum State {
		WINDOWED,
		FULLSCREEN,
		BORDERLESS
	}
}
