// Stand-in for the game engine's controller input: right stick and on-screen cursor, set by the host.
package net.minecraft.client.input;

public class ControllerInput {
	public final Stick joyRight = new Stick();
	public double cursorX;
	public double cursorY;

	public static class Stick {
		public double x;
		public double y;

		public double getX() {
			return this.x;
		}

		public double getY() {
			return this.y;
		}
	}
}
