// Stand-in for the game engine's world type: only an identity that client effects are chosen by.
package net.minecraft.core.world.type;

public class WorldType {
}
