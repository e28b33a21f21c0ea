// Stand-in for the game engine's active input kind; the client starts on keyboard and mouse.
package net.minecraft.client.input;

public enum InputType {
	KEYBOARD_MOUSE,
	CONTROLLER
}
