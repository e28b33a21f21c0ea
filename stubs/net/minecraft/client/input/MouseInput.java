// Stand-in for the game engine's mouse input handler: keeps the raw input switch.
package net.minecraft.client.input;

public class MouseInput {
	public boolean rawInput;
	// Mouse motion since the last frame, set by the host.
	public double deltaX;
	public double deltaY;

	public void setRawInput(boolean rawInput) {
		this.rawInput = rawInput;
	}
}
