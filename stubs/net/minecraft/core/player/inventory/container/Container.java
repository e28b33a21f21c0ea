// Stand-in for the game engine's item container (chest, furnace, player inventory); only its identity is used here.
package net.minecraft.core.player.inventory.container;

public interface Container {
}
