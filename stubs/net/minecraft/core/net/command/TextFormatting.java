// Stand-in for the game engine's chat formatting codes: each writes as the section sign and its code.
package net.minecraft.core.net.command;

public final class TextFormatting {
	public static final Base RED = new Base('c');
	public static final Base WHITE = new Base('f');
	public static final Base RESET = new Base('r');

	private TextFormatting() {
	}

	public static class Base {
		private final char code;

		public Base(char code) {
			this.code = code;
		}

		@Override
		public String toString() {
			return "\u00a7" + this.code;
		}
	}
}
