// Stand-in for the game engine's chat-service presence thread: an outside service, so it sends nothing.
package net.minecraft.client.discord;

import net.minecraft.client.Minecraft;

import org.jetbrains.annotations.NotNull;

public class RichPresenceHandlerThread extends Thread {
	public final @NotNull Minecraft mc;

	public RichPresenceHandlerThread(@NotNull Minecraft mc) {
		this.mc = mc;
		this.setDaemon(true);
	}
}
