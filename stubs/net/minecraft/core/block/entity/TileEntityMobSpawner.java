// Stand-in for the game engine's mob spawner tile entity: the id of the mob it spawns.
package net.minecraft.core.block.entity;

public class TileEntityMobSpawner extends TileEntity {
	private String mobId = "Pig";

	public String getMobId() {
		return this.mobId;
	}

	public void setMobId(String mobId) {
		this.mobId = mobId;
	}
}
