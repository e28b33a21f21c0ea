// Stand-in for the game engine's smooth-camera filter: holds back mouse motion and lets it out a share at a time.
package net.minecraft.client.input;

public class MouseFilter {
	private float pending;

	/** Adds the new motion and releases the given share (at most all) of what is held. */
	public float getSmoothedDelta(float delta, float share) {
		this.pending += delta;
		float out = this.pending * Math.min(share, 1.0F);
		this.pending -= out;
		return out;
	}

	public void reset() {
		this.pending = 0.0F;
	}
}
