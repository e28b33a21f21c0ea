// Stand-in for the game engine's living mob: health, hurt and death, AI tick, walking and drops.
package net.minecraft.core.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.WeightedRandomLootObject;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;

public abstract class Mob extends Entity {
	public List<WeightedRandomLootObject> mobDrops = new ArrayList<>();
	protected int health = this.getMaxHealth();
	public int prevHealth;
	public int lastDamage;
	public int heartsFlashTime;
	public int heartsHalvesLife = 20;
	/** A hit lasts 10 ticks; the renderer divides by maxHurtTime before any hit, so it starts at that length. */
	public int hurtTime, maxHurtTime = 10;
	public int deathTime;
	public float attackedAtYaw;
	public float yBodyRot, yBodyRotO;
	/** View bobbing state the renderer reads; kept as the engine hands it on. */
	public float cameraVelocity, cameraVelocityOld, cameraPitch, prevCameraPitch;
	public float moveForward, moveStrafing;
	public float moveSpeed = 0.7F;
	public boolean isJumping;
	public int newPosRotationIncrements;
	public boolean isMultiplayerEntity;
	public boolean locallySimulated;
	public String textureNamespace, textureName;
	/** Targets and paths are plain state: a path here is its end point, walked in a straight line. */
	protected @Nullable Entity target;
	protected @Nullable Vector3d pathToEntity;
	protected @Nullable Player closestPlayer;
	private final TilePos groundPos = new TilePos();

	public Mob(World world) {
		super(world);
	}

	public void setTextureIdentifier(String namespace, String name) {
		this.textureNamespace = namespace;
		this.textureName = name;
	}

	public int getHealth() {
		return this.health;
	}

	public int getMaxHealth() {
		return 20;
	}

	public void setHealthRaw(int health) {
		this.health = health;
	}

	public void heal(int amount) {
		if (this.health > 0) {
			this.health = Math.min(this.health + amount, this.getMaxHealth());
		}
	}

	@Override
	public boolean hurt(@Nullable Entity attacker, int damage, DamageType type) {
		if (this.world.isClientSide || this.health <= 0) {
			return false;
		}
		this.prevHealth = this.health;
		this.lastDamage = damage;
		this.maxHurtTime = 10;
		this.hurtTime = 10;
		this.damageEntity(damage, type);
		return true;
	}

	protected void damageEntity(int damage, @Nullable DamageType type) {
		this.health -= damage;
		if (this.health <= 0) {
			this.onDeath();
		}
	}

	protected void onDeath() {
		if (!this.world.isClientSide) {
			this.dropDeathItems();
		}
	}

	protected void dropDeathItems() {
		for (WeightedRandomLootObject loot : this.getMobDrops()) {
			this.dropItem(loot.getItemStack(this.random), 0.0F);
		}
	}

	protected List<WeightedRandomLootObject> getMobDrops() {
		return this.mobDrops;
	}

	@Override
	protected void causeFallDamage(float distance) {
		int damage = (int) Math.ceil(distance - 3.0F);
		if (damage > 0) {
			this.hurt(null, damage, DamageType.FALL);
		}
	}

	protected boolean canDespawn() {
		return true;
	}

	protected boolean isMovementCeased() {
		return this.health <= 0;
	}

	public boolean isPlayerSleeping() {
		return false;
	}

	public boolean isJumping() {
		return this.isJumping;
	}

	public void setTarget(@Nullable Entity target) {
		this.target = target;
	}

	@Override
	public void tick() {
		super.tick();
		this.yBodyRotO = this.yBodyRot;
		this.cameraVelocityOld = this.cameraVelocity;
		this.prevCameraPitch = this.cameraPitch;
		if (this.hurtTime > 0) {
			--this.hurtTime;
		}
		if (this.health <= 0) {
			++this.deathTime;
		}
		this.onLivingUpdate();
	}

	/** AI, then a jump when asked on the ground (rising in water), then walking by the velocity. */
	public void onLivingUpdate() {
		if (this.isMovementCeased()) {
			this.isJumping = false;
			this.moveForward = 0.0F;
			this.moveStrafing = 0.0F;
		} else {
			this.updateAI();
		}
		if (this.isJumping) {
			if (this.isInWater()) {
				this.yd += 0.04D;
			} else if (this.onGround) {
				this.jump();
			}
		}
		this.travel(this.moveStrafing, this.moveForward);
	}

	protected void jump() {
		this.yd = 0.42D;
	}

	/** Input accelerates the mob along its heading; ground drag follows the block's friction. */
	protected void travel(float strafe, float forward) {
		float drag = 0.91F;
		float accel = 0.02F;
		if (this.isInWater()) {
			drag = 0.8F;
		} else if (this.onGround) {
			drag = this.world.getBlockType(this.groundPos.set(MathHelper.floor(this.x), MathHelper.floor(this.bb.minY - 1.0D), MathHelper.floor(this.z))).friction * 0.91F;
			accel = this.moveSpeed * 0.1F;
		}
		float length = MathHelper.sqrt(strafe * strafe + forward * forward);
		if (length >= 0.01F) {
			float scale = accel / Math.max(length, 1.0F);
			float sin = MathHelper.sin(this.yRot * (float) Math.PI / 180.0F);
			float cos = MathHelper.cos(this.yRot * (float) Math.PI / 180.0F);
			this.xd += (strafe * cos - forward * sin) * scale;
			this.zd += (forward * cos + strafe * sin) * scale;
		}
		this.move(this.xd, this.yd, this.zd);
		this.yd = (this.yd - (this.isInWater() ? 0.02D : 0.08D)) * 0.98D;
		this.xd *= drag;
		this.zd *= drag;
	}

	/** Walks toward the end of the current path, dropping it once there. */
	protected void updateAI() {
		this.checkForPlayerHoldingItem();
		if (this.pathToEntity == null) {
			this.moveForward = 0.0F;
			return;
		}
		double dx = this.pathToEntity.x - this.x;
		double dz = this.pathToEntity.z - this.z;
		if (dx * dx + dz * dz < 1.0D) {
			this.pathToEntity = null;
			this.moveForward = 0.0F;
			return;
		}
		this.yRot = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
		this.moveForward = this.moveSpeed;
	}

	/** Picks a spot up to seven blocks away on each horizontal axis. */
	protected void roamRandomPath() {
		this.pathToEntity = new Vector3d(this.x + this.random.nextInt(15) - 7, this.y, this.z + this.random.nextInt(15) - 7);
	}

	protected void checkForPlayerHoldingItem() {
	}

	public String getLivingSound() {
		return null;
	}

	protected String getHurtSound() {
		return null;
	}

	protected String getDeathSound() {
		return null;
	}
}
