// Stand-in for the game engine's immersive mode option: 0 shows all, 1 hides the HUD, 2 also hides the hand.
package net.minecraft.client.option;

public class OptionImmersiveMode extends OptionRange {
	public OptionImmersiveMode() {
		super("immersiveMode", 0, 3);
	}

	public boolean drawHand() {
		return this.value < 2;
	}
}
