// Stand-in for the older LWJGL keyboard API (absent in LWJGL 3): LWJGL 2 key codes and key state the host sets.
package org.lwjgl.input;

/**
 * Key state comes only from setKeyDown, which LWJGL 2 does not have, so isKeyDown works without a
 * created native keyboard, while LWJGL 2 throws an IllegalStateException when its keyboard has not
 * been created.
 */
public final class Keyboard {
	public static final int KEY_NONE = 0;
	public static final int KEY_ESCAPE = 1;
	public static final int KEY_1 = 2;
	public static final int KEY_2 = 3;
	public static final int KEY_3 = 4;
	public static final int KEY_4 = 5;
	public static final int KEY_5 = 6;
	public static final int KEY_6 = 7;
	public static final int KEY_7 = 8;
	public static final int KEY_8 = 9;
	public static final int KEY_9 = 10;
	public static final int KEY_TAB = 15;
	public static final int KEY_Q = 16;
	public static final int KEY_W = 17;
	public static final int KEY_E = 18;
	public static final int KEY_R = 19;
	public static final int KEY_T = 20;
	public static final int KEY_U = 22;
	public static final int KEY_O = 24;
	public static final int KEY_P = 25;
	public static final int KEY_LCONTROL = 29;
	public static final int KEY_A = 30;
	public static final int KEY_S = 31;
	public static final int KEY_D = 32;
	public static final int KEY_F = 33;
	public static final int KEY_G = 34;
	public static final int KEY_H = 35;
	public static final int KEY_L = 38;
	public static final int KEY_GRAVE = 41;
	public static final int KEY_LSHIFT = 42;
	public static final int KEY_Z = 44;
	public static final int KEY_C = 46;
	public static final int KEY_B = 48;
	public static final int KEY_N = 49;
	public static final int KEY_COMMA = 51;
	public static final int KEY_PERIOD = 52;
	public static final int KEY_SLASH = 53;
	public static final int KEY_SPACE = 57;
	public static final int KEY_F1 = 59;
	public static final int KEY_F2 = 60;
	public static final int KEY_F3 = 61;
	public static final int KEY_F4 = 62;
	public static final int KEY_F5 = 63;
	public static final int KEY_F8 = 66;
	public static final int KEY_F11 = 87;
	public static final int KEY_F12 = 88;
	public static final int KEY_UP = 200;
	public static final int KEY_LEFT = 203;
	public static final int KEY_RIGHT = 205;
	public static final int KEY_END = 207;
	public static final int KEY_DOWN = 208;

	private static final boolean[] keysDown = new boolean[256];

	private Keyboard() {
	}

	public static boolean isKeyDown(int key) {
		return keysDown[key];
	}

	/**
	 * The host (start or test) feeds key state here in place of a native keyboard.
	 */
	public static void setKeyDown(int key, boolean down) {
		keysDown[key] = down;
	}
}
