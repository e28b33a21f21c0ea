// Stand-in for the game engine's sign tile entity; the local player only opens its screen.
package net.minecraft.core.block.entity;

public class TileEntitySign extends TileEntity {
}
