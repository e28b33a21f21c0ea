// Stand-in for the game engine's block material; compared by identity.
package net.minecraft.core.block.material;

public class Material {
}
