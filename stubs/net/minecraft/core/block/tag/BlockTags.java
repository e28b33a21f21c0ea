// Stand-in for the game engine's block tags.
package net.minecraft.core.block.tag;

public enum BlockTags {
	PIGS_FAVOURITE_BLOCK
}
