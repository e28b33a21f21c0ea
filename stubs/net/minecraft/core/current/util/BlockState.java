// Stand-in for the game engine's block state: a block type with its data.
package net.minecraft.core.current.util;

import net.minecraft.core.block.Block;

import org.jetbrains.annotations.NotNull;

public record BlockState(@NotNull Block<?> block, int data) {
}
