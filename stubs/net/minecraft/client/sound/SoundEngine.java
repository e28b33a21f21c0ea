// Stand-in for the game engine's sound manager: no audio; keeps the ticks counted towards the next song.
package net.minecraft.client.sound;

public class SoundEngine {
	public int musicTicks;

	/** Sounds played without a position, kept for the audio output the host lacks. */
	public final java.util.List<String> played = new java.util.ArrayList<>();

	public void playSound(String sound, net.minecraft.core.sound.SoundCategory category, float volume, float pitch) {
		this.played.add(sound);
	}

	public void resetMusicTicks() {
		this.musicTicks = 0;
	}
}
