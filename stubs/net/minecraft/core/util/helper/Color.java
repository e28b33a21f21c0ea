// Stand-in for the game engine's colour holder: one ARGB value.
package net.minecraft.core.util.helper;

import org.jetbrains.annotations.NotNull;

public class Color {
	private int argb;

	public @NotNull Color setARGB(int argb) {
		this.argb = argb;
		return this;
	}

	public int getARGB() {
		return this.argb;
	}
}
