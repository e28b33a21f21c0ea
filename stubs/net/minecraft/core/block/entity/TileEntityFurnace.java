// Stand-in for the game engine's furnace tile entity; the local player only opens its screen.
package net.minecraft.core.block.entity;

public class TileEntityFurnace extends TileEntity {
}
