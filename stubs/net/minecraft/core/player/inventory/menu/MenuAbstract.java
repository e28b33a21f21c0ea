// Stand-in for the game engine's open container menu (the slots a screen shows).
package net.minecraft.core.player.inventory.menu;

public abstract class MenuAbstract {
}
