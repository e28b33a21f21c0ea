/*
 * Tests the snow layer's collision height and the support each face gives other blocks, on one
 * layer put on the floor at (0, 64, 0). The layer helper places it, then sets its data with a
 * notifying update.
 */
package net.minecraft.core.block;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.block.support.FullSupport;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.block.support.PartialSupport;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePos;

import org.junit.jupiter.api.Test;

class BlockLogicLayerBaseTest {
	private final BlockGame game = new BlockGame();
	private final BlockLogicLayerBase logic = Blocks.LAYER_SNOW.getLogic();
	private final TilePos p = BlockGame.at(0, 0);

	private void layer(int data) {
		this.game.put(this.p, Blocks.LAYER_SNOW);
		this.game.world.setBlockDataNotify(this.p, data);
	}

	@Test
	void boundsGrowTwoSixteenthsPerLevel() {
		// Each level adds 2/16: data 0 gives 0.125 and data 7 a full block, while 0xA gives 0.375,
		// the same as data 2, so only the low three bits set the height.
		int[] data = {0, 3, 7, 0xA};
		double[] height = {0.125, 0.5, 1.0, 0.375};
		for (int i = 0; i < data.length; i++) {
			this.layer(data[i]);
			assertEquals(height[i], this.logic.getBoundsFromState(this.game.world, this.p).maxY(), "data " + data[i]);
		}
	}

	@Test
	void sideSupportDependsOnHeight() {
		this.layer(0);
		// The thinnest layer gives full support on its bottom face but only partial support on its
		// top and sides.
		assertSame(FullSupport.INSTANCE, this.logic.getSupport(this.game.world, this.p, Side.BOTTOM));
		assertSame(PartialSupport.INSTANCE, this.logic.getSupport(this.game.world, this.p, Side.TOP));
		assertSame(PartialSupport.INSTANCE, this.logic.getSupport(this.game.world, this.p, Side.NORTH));
		this.layer(4);
		// At data 4 (10/16 high) a side gives support at the lower part but not at the centre; at
		// data 5 (12/16) it gives both.
		ISupport low = this.logic.getSupport(this.game.world, this.p, Side.EAST);
		assertTrue(low.satisfies(PartialSupport.INSTANCE.down()));
		assertFalse(low.satisfies(PartialSupport.INSTANCE.center()));
		this.layer(5);
		assertTrue(this.logic.getSupport(this.game.world, this.p, Side.WEST).satisfies(PartialSupport.INSTANCE.center().down()));
		// Dust needs the centre of the face below: a layer's top does not give it.
		assertFalse(Blocks.WIRE_REDSTONE.getLogic().canPlaceAt(this.game.world, new TilePos(0, 65, 0)));
	}
}
