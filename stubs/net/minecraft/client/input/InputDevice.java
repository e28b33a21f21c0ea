// Stand-in for the game engine's input device kinds that a key binding can name.
package net.minecraft.client.input;

public enum InputDevice {
	keyboard,
	mouse
}
