// Stand-in for the game engine's activator tile entity; the local player only opens its screen.
package net.minecraft.core.block.entity;

public class TileEntityActivator extends TileEntity {
}
