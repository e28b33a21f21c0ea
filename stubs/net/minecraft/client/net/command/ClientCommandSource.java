// Stand-in for the game engine's client command source: commands typed by the local player.
package net.minecraft.client.net.command;

import net.minecraft.client.Minecraft;
import net.minecraft.core.net.command.CommandSource;

public class ClientCommandSource implements CommandSource {
	public final Minecraft mc;

	public ClientCommandSource(Minecraft mc) {
		this.mc = mc;
	}
}
