// Stand-in for the game engine's per-world-type client effects; the effects only draw, so every type gets a plain one.
package net.minecraft.client.render.worldtype;

import net.minecraft.core.entity.player.Player;
import net.minecraft.core.world.World;
import net.minecraft.core.world.type.WorldType;

import org.jetbrains.annotations.NotNull;

public final class WorldTypeFXDispatcher {
	private static final WorldTypeFXDispatcher INSTANCE = new WorldTypeFXDispatcher();
	private final @NotNull WorldTypeFX plain = new WorldTypeFX();

	public static @NotNull WorldTypeFXDispatcher getInstance() {
		return INSTANCE;
	}

	public @NotNull WorldTypeFX getDispatch(@NotNull WorldType worldType) {
		return this.plain;
	}

	public static class WorldTypeFX {
		public void playerAnimationTick(@NotNull World world, @NotNull Player player) {
		}

		public boolean hasAurora() {
			return false;
		}
	}
}
