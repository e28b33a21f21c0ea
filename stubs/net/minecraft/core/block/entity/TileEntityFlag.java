// Stand-in for the game engine's flag tile entity; the local player only opens its screen.
package net.minecraft.core.block.entity;

public class TileEntityFlag extends TileEntity {
}
