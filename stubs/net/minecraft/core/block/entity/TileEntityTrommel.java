// Stand-in for the game engine's trommel tile entity; the local player only opens its screen.
package net.minecraft.core.block.entity;

public class TileEntityTrommel extends TileEntity {
}
