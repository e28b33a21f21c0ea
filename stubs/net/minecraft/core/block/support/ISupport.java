// Stand-in for the game engine's face support shape, under one coverage rule.
package net.minecraft.core.block.support;

import org.jetbrains.annotations.NotNull;

/**
 * A face is a 3x3 grid of cells (bit = row * 3 + column, row 0 at the bottom). A support offered
 * satisfies a constraint when it holds every cell the constraint asks for.
 */
public interface ISupport {
	int CENTER = 1 << 4;
	int LOWER_ROW = 0b111;
	int ALL = 0x1FF;

	int cells();

	default boolean satisfies(@NotNull ISupport constraint) {
		return (this.cells() & constraint.cells()) == constraint.cells();
	}
}
