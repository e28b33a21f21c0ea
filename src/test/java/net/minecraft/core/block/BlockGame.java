package net.minecraft.core.block;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.core.player.Session;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

/** A world with a stone floor at y 63 under x and z -8..8, and the local player, as the start wires them. */
final class BlockGame {
	final World world = new World();
	final PlayerLocal player;

	BlockGame() {
		for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++) this.world.setBlockType(new TilePos(x, 63, z), Blocks.STONE);
		Minecraft mc = new Minecraft();
		this.player = new PlayerLocal(mc, this.world, new Session("tester", UUID.randomUUID()), 0);
		this.player.input = new PlayerInput();
		mc.currentWorld = this.world;
		mc.thePlayer = this.player;
	}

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
