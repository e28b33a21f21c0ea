// Stand-in for the game engine's world mesh manager: allChanged marks every chunk mesh for a rebuild.
package net.minecraft.client.render;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.pos.TilePos;
import org.joml.FrustumIntersection;

public class RenderGlobal {
	public boolean allChunksDirty;

	public void allChanged() {
		this.allChunksDirty = true;
	}

	/** True when no chunk is left to rebuild; meshes are the engine's, so one call settles them all. */
	public boolean updateDirtyChunks(ICamera camera) {
		this.allChunksDirty = false;
		return true;
	}

	// Drawing calls: nothing is drawn.
	public void renderSky(float partialTick) {
	}

	public void cull(FrustumIntersection frustum, float partialTick) {
	}

	public void renderAurora(ICamera camera, float partialTick) {
	}

	public void renderEntities(ICamera camera, float partialTick) {
	}

	public void drawBlockBreaking(ICamera camera, HitResult.Tile hit, float partialTick) {
	}

	public void drawSelectionBox(ICamera camera, HitResult hit, float partialTick) {
	}

	public void drawTileSelectionBox(ICamera camera, TilePos pos, float partialTick) {
	}

	public void drawDebugEntityOutlines(ICamera camera, float partialTick) {
	}

	public void drawDebugChunkBorders(ICamera camera, float partialTick) {
	}

	public void renderClouds(float partialTick) {
	}
}
