// Stand-in for the older LWJGL mouse API (absent in LWJGL 3): button state the host sets.
package org.lwjgl.input;

public final class Mouse {
	private static final boolean[] buttonsDown = new boolean[16];

	private Mouse() {
	}

	public static boolean isButtonDown(int button) {
		return buttonsDown[button];
	}

	/**
	 * The host (start or test) feeds button state here in place of a native mouse.
	 */
	public static void setButtonDown(int button, boolean down) {
		buttonsDown[button] = down;
	}

	private static boolean grabbed;
	private static int x, y, wheel;

	public static boolean isGrabbed() {
		return grabbed;
	}

	public static int getX() {
		return x;
	}

	public static int getY() {
		return y;
	}

	/** The wheel motion since the last call, which takes it. */
	public static int getDWheel() {
		int d = wheel;
		wheel = 0;
		return d;
	}

	/** Host feed: grab state, cursor position (y up from the bottom edge) and wheel motion. */
	public static void setGrabbed(boolean grab) {
		grabbed = grab;
	}

	public static void setPosition(int newX, int newY) {
		x = newX;
		y = newY;
	}

	public static void addWheel(int delta) {
		wheel += delta;
	}
}
