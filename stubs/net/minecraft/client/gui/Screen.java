// Stand-in for the game engine's GUI screen: its size and cursor; drawing is the engine's.
package net.minecraft.client.gui;

import net.minecraft.client.render.window.CursorShape;

import org.jetbrains.annotations.NotNull;

public class Screen {
	public int width, height;
	private @NotNull CursorShape desiredCursor = CursorShape.ARROW;

	public void opened(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void render(int mouseX, int mouseY, float partialTick) {
	}

	public void drawControllerCursor() {
	}

	public void setDesiredCursor(@NotNull CursorShape cursor) {
		this.desiredCursor = cursor;
	}

	public @NotNull CursorShape getDesiredCursor() {
		return this.desiredCursor;
	}
}
