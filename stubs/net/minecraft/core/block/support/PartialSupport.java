// Stand-in for the game engine's partial-face support: plain (no cell promised), centered, lowered.
package net.minecraft.core.block.support;

import org.jetbrains.annotations.NotNull;

public final class PartialSupport implements ISupport {
	public static final PartialSupport INSTANCE = new PartialSupport(0);

	private final int cells;

	private PartialSupport(int cells) {
		this.cells = cells;
	}

	/** Also covers the face centre. */
	public @NotNull PartialSupport center() {
		return new PartialSupport(this.cells | CENTER);
	}

	/** Also covers the lower row of the face. */
	public @NotNull PartialSupport down() {
		return new PartialSupport(this.cells | LOWER_ROW);
	}

	@Override
	public int cells() {
		return this.cells;
	}
}
