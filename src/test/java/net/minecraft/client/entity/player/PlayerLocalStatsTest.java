/*
 * Tests how stats reach the client. triggerAchievement and addStat add to the player's counts. The
 * first unlock of an achievement queues a toast, and revoking resets the count to zero. Ticks
 * queue hint toasts for achievements not yet unlocked. Picking up an item counts a stat and adds a
 * pickup particle unless particles are off.
 */
package net.minecraft.client.entity.player;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.toasts.AchievementToast;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.render.particle.ParticlePickupAnimation;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.entity.EntityItem;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Stats, achievements, toasts and item pickup. */
class PlayerLocalStatsTest {
	private final PlayerLocal player = LocalGame.start();
	private final Minecraft mc = this.player.mc;

	@Test
	void firstUnlockToastsLaterAddsOnlyCount() {
		// Triggering counts 1 and unlocks the achievement with one toast; adding 1 more brings the
		// count to 2 with no second toast.
		this.player.triggerAchievement(Achievements.FLY_PIG);
		this.player.addStat(Achievements.FLY_PIG, 1);
		assertEquals(List.of(new AchievementToast(Achievements.FLY_PIG, false)), this.mc.guiToasts.toasts);
		assertEquals(2, this.player.getStat(Achievements.FLY_PIG));
		// Revoking resets the count to zero, so the next add unlocks it and toasts again.
		this.player.revokeAchievement(Achievements.FLY_PIG);
		assertEquals(0, this.player.getStat(Achievements.FLY_PIG));
		this.player.addStat(Achievements.FLY_PIG, 1);
		assertEquals(2, this.mc.guiToasts.toasts.size(), "unlocking again toasts again");
	}

	@Test
	void zeroAmountsAndPlainStatsNeverToast() {
		Stat walked = new Stat("stat.walked");
		// A zero add still unlocks the achievement, but silently.
		this.player.addStat(Achievements.FLY_PIG, 0);
		this.player.addStat(walked, 5);
		// A null stat is accepted and ignored, and getStat(null) reads 0.
		this.player.addStat(null, 5);
		this.player.revokeAchievement(walked);
		this.player.revokeAchievement(null);
		assertEquals(List.of(), this.mc.guiToasts.toasts);
		assertEquals(5, this.player.getStat(walked), "only achievements are revoked");
		assertTrue(this.mc.statsCounter.isUnlocked(Achievements.FLY_PIG), "a zero amount still counts");
		assertEquals(0, this.player.getStat(null));
	}

	@Test
	void hintToastsDoNotStackAndStopOnceUnlocked() {
		// Over two ticks, one hint toast each is queued for opening the inventory and for opening
		// the guidebook, in that order.
		this.player.tick();
		this.player.tick();
		assertEquals(List.of(new AchievementToast(Achievements.OPEN_INVENTORY, true),
			new AchievementToast(Achievements.OPEN_GUIDEBOOK, true)), this.mc.guiToasts.toasts);
		PlayerLocal other = LocalGame.start();
		// With the inventory achievement already unlocked only the guidebook hint remains; the
		// unlock toast it queued is cleared first.
		other.addStat(Achievements.OPEN_INVENTORY, 1);
		other.mc.guiToasts.toasts.clear();
		other.tick();
		assertEquals(List.of(new AchievementToast(Achievements.OPEN_GUIDEBOOK, true)), other.mc.guiToasts.toasts);
	}

	@Test
	void pickupCountsItsStatAndAnimatesUnlessParticlesAreOff() {
		// Picking up a fresh item counts under that item's stat_picked_up stat.
		Item apple = new Item(260);
		EntityItem entity = new EntityItem(this.player.world, 1.0, 64.0, 1.0, new ItemStack(apple));
		this.player.onItemPickup(entity, entity.item);
		ParticlePickupAnimation animation = (ParticlePickupAnimation) this.mc.particleEngine.particles.get(0);
		assertSame(entity, animation.item);
		assertSame(this.player, animation.collector);
		// With particles set to NONE the second pickup still counts the stat but adds no
		// animation, so one particle remains.
		GameSettings.PARTICLES_QUALITY.value = ParticlesQuality.NONE;
		this.player.onItemPickup(entity, entity.item);
		assertEquals(2, this.player.getStat(apple.getStat("stat_picked_up")));
		assertEquals(1, this.mc.particleEngine.particles.size());
	}
}
