// Stand-in for the game engine's camera helpers: whether the camera sits inside a block of a material.
package net.minecraft.client.render.camera;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import org.jetbrains.annotations.NotNull;

public final class CameraUtil {
	private CameraUtil() {
	}

	public static boolean isUnderLiquid(@NotNull ICamera camera, @NotNull World world, @NotNull Material material, float partialTick) {
		int id = world.getBlockId(MathHelper.floor(camera.getX(partialTick)), MathHelper.floor(camera.getY(partialTick)),
			MathHelper.floor(camera.getZ(partialTick)));
		Block<?> block = Blocks.blocksList[id];
		return block != null && block.getMaterial() == material;
	}
}
