// Stand-in for the game engine's gamemodes: survival and creative with the properties the files ask.
package net.minecraft.core.player.gamemode;

import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuInventory;

public class Gamemode {
	public static final Gamemode survival = new Gamemode("survival", false, false, false, 4.0, 3.0);
	public static final Gamemode creative = new Gamemode("creative", true, true, true, 5.0, 4.0);

	public final String id;
	private final boolean playerFlight;
	private final boolean fireImmunity;
	private final boolean instantPortalTravel;
	private final double blockReach;
	private final double entityReach;

	private Gamemode(String id, boolean playerFlight, boolean fireImmunity, boolean instantPortalTravel, double blockReach, double entityReach) {
		this.id = id;
		this.playerFlight = playerFlight;
		this.fireImmunity = fireImmunity;
		this.instantPortalTravel = instantPortalTravel;
		this.blockReach = blockReach;
		this.entityReach = entityReach;
	}

	public MenuInventory getInventoryMenu(ContainerInventory inventory) {
		return new MenuInventory(inventory, this);
	}

	public boolean hasPlayerFlight() {
		return this.playerFlight;
	}

	public boolean hasFireImmunity() {
		return this.fireImmunity;
	}

	public boolean hasInstantPortalTravel() {
		return this.instantPortalTravel;
	}

	public double getBlockReachDistance() {
		return this.blockReach;
	}

	public double getEntityReachDistance() {
		return this.entityReach;
	}
}
