// Stand-in for the game engine's blast furnace tile entity; the local player only opens its screen.
package net.minecraft.core.block.entity;

public class TileEntityFurnaceBlast extends TileEntity {
}
