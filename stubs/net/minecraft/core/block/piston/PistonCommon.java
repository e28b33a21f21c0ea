// Stand-in for the game engine's shared piston data layout: the direction id in the low three bits.
package net.minecraft.core.block.piston;

public final class PistonCommon {
	public static final DataBits DIRECTION = new DataBits(0, 0b111);

	public record DataBits(int shift, int mask) {
		public int get(int data) {
			return (data >> this.shift) & this.mask;
		}
	}
}
