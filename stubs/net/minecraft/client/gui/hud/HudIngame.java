// Stand-in for the game engine's in-game HUD: keeps chat lines; drawing is the engine's.
package net.minecraft.client.gui.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.entity.Mob;
import net.minecraft.core.util.helper.Direction;
import org.jetbrains.annotations.NotNull;

public class HudIngame {
	public final List<String> chatLines = new ArrayList<>();

	public void addChatMessage(String message) {
		this.chatLines.add(message);
	}

	public void renderGameOverlay(float partialTick, boolean screenOpen, int mouseX, int mouseY) {
	}

	/** The horizontal direction of the mob's yaw: 0 south, 90 west, 180 north, 270 east. */
	public static @NotNull Direction getFacingDirection(@NotNull Mob mob) {
		int quarter = Math.floorMod(Math.round(mob.yRot / 90.0F), 4);
		return new Direction[] {Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[quarter];
	}
}
