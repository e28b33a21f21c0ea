// Stand-in for the game engine's dispenser tile entity; the local player only opens its screen.
package net.minecraft.core.block.entity;

public class TileEntityDispenser extends TileEntity {
}
