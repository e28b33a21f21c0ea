// Stand-in for the game engine's wire handler: it alone writes conduit power; redstone wire runs its own propagation.
package net.minecraft.core.world;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogicConduit;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.current.util.BlockState;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;

public class WireHandler {
	private final @NotNull World world;

	public WireHandler(@NotNull World world) {
		this.world = world;
	}

	/** A new wire runs its own update; a new conduit gets its line's power. */
	public void onWireAdded(@NotNull TilePosc tilePos) {
		Block<?> block = this.world.getBlockType(tilePos);
		if (block == Blocks.CONDUIT) {
			this.updateConduits(tilePos);
		} else if (block == Blocks.WIRE_REDSTONE) {
			block.getLogic().onNeighborChanged(this.world, tilePos, block);
		}
	}

	/** True when the handler took the update (conduits); false lets redstone wire run its own. */
	public boolean onWireUpdated(@NotNull TilePosc tilePos) {
		if (this.world.getBlockType(tilePos) != Blocks.CONDUIT) {
			return false;
		}
		this.updateConduits(tilePos);
		return true;
	}

	/** The conduits the removed conduit was open toward lose what it carried to them. */
	public void onWireRemoved(@NotNull TilePosc tilePos, @NotNull BlockState oldState) {
		if (oldState.block() != Blocks.CONDUIT) {
			return;
		}
		for (Side side : BlockLogicConduit.getOpenSides(oldState.data())) {
			TilePos neighbour = new TilePos(tilePos).add(side);
			if (this.world.getBlockType(neighbour) == Blocks.CONDUIT) {
				this.updateConduits(neighbour);
			}
		}
	}

	/**
	 * Recomputes the whole line the conduit belongs to: every conduit starts at 0 and takes the
	 * strongest signal reaching it through its open sides until nothing changes, so a line whose
	 * source weakened or vanished does not keep its old levels. Conduits whose data changed then
	 * notify their neighbours.
	 */
	private void updateConduits(@NotNull TilePosc start) {
		Map<TilePos, Integer> line = new HashMap<>();
		Deque<TilePos> queue = new ArrayDeque<>();
		queue.add(new TilePos(start));
		while (!queue.isEmpty()) {
			TilePos pos = queue.poll();
			int data = this.world.getBlockData(pos);
			if (line.containsKey(pos)) {
				continue;
			}
			line.put(pos, data);
			for (Side side : BlockLogicConduit.getOpenSides(data)) {
				TilePos next = new TilePos(pos).add(side);
				if (this.world.getBlockType(next) == Blocks.CONDUIT && BlockLogicConduit.isSideOpen(this.world.getBlockData(next), side.opposite())) {
					queue.add(next);
				}
			}
		}
		for (Map.Entry<TilePos, Integer> e : line.entrySet()) {
			this.world.setBlockData(e.getKey(), BlockLogicConduit.withPower(e.getValue(), 0));
		}
		boolean changed = true;
		while (changed) {
			changed = false;
			for (TilePos pos : line.keySet()) {
				int data = this.world.getBlockData(pos);
				int power = 0;
				for (Side side : BlockLogicConduit.getOpenSides(data)) {
					power = Math.max(power, BlockLogicConduit.getAndConvertNeighborSignal(this.world, pos, side));
				}
				changed |= this.world.setBlockData(pos, BlockLogicConduit.withPower(data, power));
			}
		}
		List<TilePos> changedPositions = new ArrayList<>();
		for (Map.Entry<TilePos, Integer> e : line.entrySet()) {
			if (this.world.getBlockData(e.getKey()) != e.getValue()) {
				this.world.markBlockNeedsUpdate(e.getKey());
				changedPositions.add(e.getKey());
			}
		}
		for (TilePos pos : changedPositions) {
			this.world.notifyBlocksOfNeighborChange(pos, Blocks.CONDUIT);
		}
	}
}
