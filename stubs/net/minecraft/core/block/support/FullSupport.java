// Stand-in for the game engine's full-face support.
package net.minecraft.core.block.support;

public final class FullSupport implements ISupport {
	public static final FullSupport INSTANCE = new FullSupport();

	@Override
	public int cells() {
		return ALL;
	}
}
