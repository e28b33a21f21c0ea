// Stand-in for the game engine's login session: the player's name and id.
package net.minecraft.core.player;

import java.util.UUID;

public class Session {
	public final String username;
	public final UUID uuid;

	public Session(String username, UUID uuid) {
		this.username = username;
		this.uuid = uuid;
	}
}
