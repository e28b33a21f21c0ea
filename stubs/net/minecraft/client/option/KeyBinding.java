// Stand-in for the game engine's key binding: an id, a device and a key, saved as "device:key".
package net.minecraft.client.option;

import net.minecraft.client.input.InputDevice;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class KeyBinding {
	private final @NotNull String id;
	public @NotNull InputDevice device = InputDevice.keyboard;
	public int key = Keyboard.KEY_NONE;
	public @NotNull InputDevice defaultDevice = InputDevice.keyboard;
	public int defaultKey = Keyboard.KEY_NONE;

	public KeyBinding(@NotNull String id) {
		this.id = id;
	}

	public @NotNull String getId() {
		return this.id;
	}

	public @NotNull KeyBinding setDefault(@NotNull InputDevice device, int key) {
		this.defaultDevice = this.device = device;
		this.defaultKey = this.key = key;
		return this;
	}

	public @NotNull String toOptionsString() {
		return this.device.name() + ":" + this.key;
	}

	public void fromOptionsString(@NotNull String string) {
		int i = string.indexOf(':');
		InputDevice device = InputDevice.valueOf(string.substring(0, i));
		this.key = Integer.parseInt(string.substring(i + 1));
		this.device = device;
	}

	public boolean isPressed() {
		return switch (this.device) {
			case keyboard -> Keyboard.isKeyDown(this.key);
			case mouse -> Mouse.isButtonDown(this.key);
		};
	}
}
