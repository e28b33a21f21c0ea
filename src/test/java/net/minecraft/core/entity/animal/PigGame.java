package net.minecraft.core.entity.animal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.core.world.World;

import start.Start;

/** The game as the start wires it (stone floor at y 63, the local player), with a pig standing beside the player. */
final class PigGame {
	final Start start = new Start();
	final Minecraft mc = this.start.mc;
	final World world = this.start.world;
	final PlayerLocal player = this.start.player;
	final MobPig pig = new MobPig(this.world);

	PigGame() {
		this.pig.moveTo(0.5, 64.0, 0.5, 0.0F, 0.0F);
		this.pig.onGround = true;
		this.world.entityJoinedWorld(this.pig);
	}

	PlayerLocal newPlayer() {
		return this.start.newPlayer("other");
	}

	/** Game ticks as the start runs them: the pig first, then the player, riding or not. */
	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			this.pig.tick();
			if (this.player.vehicle != null) this.player.rideTick();
			else this.player.tick();
		}
	}
}
