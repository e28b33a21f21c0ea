// Stand-in for the game engine's keyboard movement input: the movement key bindings read each tick.
package net.minecraft.client.input;

import net.minecraft.client.option.GameSettings;
import net.minecraft.core.entity.player.Player;

public class PlayerInput {
	public float moveForward, moveStrafe;
	public boolean jump, sneak;
	/** Look keys, set by the world renderer each frame. */
	public boolean pressedLookUp, pressedLookDown, pressedLookLeft, pressedLookRight;

	/** Opposite keys cancel; strafing left is positive. */
	public void tick(Player player) {
		this.moveForward = (GameSettings.KEY_FORWARD.isPressed() ? 1.0F : 0.0F) - (GameSettings.KEY_BACK.isPressed() ? 1.0F : 0.0F);
		this.moveStrafe = (GameSettings.KEY_LEFT.isPressed() ? 1.0F : 0.0F) - (GameSettings.KEY_RIGHT.isPressed() ? 1.0F : 0.0F);
		this.jump = GameSettings.KEY_JUMP.isPressed();
		this.sneak = GameSettings.KEY_SNEAK.isPressed();
	}
}
