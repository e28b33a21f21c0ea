package net.minecraft.core.block;

import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import start.Start;

/** The world with its stone floor at y 63 and the local player, as the start wires them. */
final class BlockGame {
	private final Start start = new Start();
	final World world = this.start.world;
	final PlayerLocal player = this.start.player;

	static TilePos at(int x, int z) {
		return new TilePos(x, 64, z);
	}

	void put(TilePos pos, Block<?> block) {
		this.world.setBlockTypeNotify(pos, block);
	}

	/** A conduit given its data the way the conduit sets it: notify, then its own wire update. */
	void conduit(TilePos pos, int data) {
		this.put(pos, Blocks.CONDUIT);
		this.world.setBlockDataNotify(pos, data);
		Blocks.CONDUIT.getLogic().onNeighborChanged(this.world, pos, Blocks.CONDUIT);
	}

	int data(TilePos pos) {
		return this.world.getBlockData(pos);
	}
}
