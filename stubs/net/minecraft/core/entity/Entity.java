// Stand-in for the game engine's entity: position, box, motion, riding, synched data and save data.
package net.minecraft.core.entity;

import com.mojang.nbt.tags.CompoundTag;

import java.util.Random;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

public abstract class Entity {
	public World world;
	public Random random = new Random();
	public double x, y, z;
	public double xo, yo, zo;
	public double xd, yd, zd;
	public float yRot, xRot;
	public float yRotO, xRotO;
	public final AABBd bb = new AABBd();
	public float bbWidth = 0.6F;
	public float bbHeight = 1.8F;
	/** How far y sits above the box bottom (the eye height for players). */
	public float heightOffset = 0.0F;
	/** Ground and wall contact: there is no collision engine, the host sets these. */
	public boolean onGround;
	public boolean horizontalCollision;
	public boolean fireImmune;
	public float fallDistance;
	public float walkDist, walkDistO;
	public float footSize;
	public int remainingFireTicks;
	public @Nullable Entity passenger;
	public @Nullable Entity vehicle;
	protected boolean removed;
	public final SynchedEntityData entityData = new SynchedEntityData();

	public Entity(World world) {
		this.world = world;
		this.setPos(0.0D, 0.0D, 0.0D);
		this.defineSynchedData();
	}

	protected void defineSynchedData() {
	}

	public void setSize(float width, float height) {
		this.bbWidth = width;
		this.bbHeight = height;
		this.setPos(this.x, this.y, this.z);
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
		double half = this.bbWidth / 2.0F;
		double bottom = y - this.heightOffset;
		this.bb.setMin(x - half, bottom, z - half).setMax(x + half, bottom + this.bbHeight, z + half);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot) {
		this.xo = x;
		this.yo = y;
		this.zo = z;
		this.yRot = yRot;
		this.xRot = xRot;
		this.setPos(x, y, z);
	}

	public void tick() {
		this.baseTick();
	}

	public void baseTick() {
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		this.yRotO = this.yRot;
		this.xRotO = this.xRot;
		this.walkDistO = this.walkDist;
		if (this.remainingFireTicks > 0 && !this.fireImmune) {
			--this.remainingFireTicks;
		}
	}

	/** A rider keeps no motion or fall of its own: it ticks from rest, then its vehicle puts it in place. */
	public void rideTick() {
		this.xd = 0.0D;
		this.yd = 0.0D;
		this.zd = 0.0D;
		this.fallDistance = 0.0F;
		this.tick();
		if (this.vehicle != null) {
			this.vehicle.positionRider();
		}
	}

	/** Moves the box by the given amount; ground the host has set stops a downward move. */
	public void move(double dx, double dy, double dz) {
		if (this.onGround && dy < 0.0D) {
			dy = 0.0D;
			this.yd = 0.0D;
		}
		this.bb.translate(dx, dy, dz);
		this.x = (this.bb.minX + this.bb.maxX) / 2.0D;
		this.y = this.bb.minY + this.heightOffset;
		this.z = (this.bb.minZ + this.bb.maxZ) / 2.0D;
		this.walkDist += (float) Math.sqrt(dx * dx + dz * dz) * 0.6F;
		if (this.onGround) {
			if (this.fallDistance > 0.0F) {
				this.causeFallDamage(this.fallDistance);
				this.fallDistance = 0.0F;
			}
		} else if (dy < 0.0D) {
			this.fallDistance -= (float) dy;
		}
	}

	protected void causeFallDamage(float distance) {
	}

	public void fling(double xd, double yd, double zd, float pushTime) {
		this.xd += xd;
		this.yd += yd;
		this.zd += zd;
	}

	/** Only a noclip player passes through blocks; Player answers that. */
	public boolean hasNoPhysics() {
		return false;
	}

	@Nullable
	public AABBdc getCollisionAABB() {
		return this.bb;
	}

	/** In water when the block at the feet is water. */
	public boolean isInWater() {
		return this.world.getBlockType(new TilePos(MathHelper.floor(this.x), MathHelper.floor(this.bb.minY), MathHelper.floor(this.z))).getMaterial() == Materials.WATER;
	}

	/** Inside a wall when a full solid cube holds the eyes, taken at 0.85 of the box height. */
	public boolean isInWall() {
		double eyeY = this.bb.minY + this.bbHeight * 0.85D;
		return this.world.isBlockNormalCube(new TilePos(MathHelper.floor(this.x), MathHelper.floor(eyeY), MathHelper.floor(this.z)));
	}

	/** Only players sneak; Player answers from its own state. */
	public boolean isSneaking() {
		return false;
	}

	public boolean isSelectable() {
		return !this.removed;
	}

	public float getPickRadius() {
		return 0.1F;
	}

	public boolean passesThroughRiderTargeting(ItemStack heldItem) {
		return true;
	}

	public boolean hurt(@Nullable Entity attacker, int damage, DamageType type) {
		return false;
	}

	public void handleEntityEvent(byte event, float attackedAtYaw) {
	}

	public boolean interact(@NotNull Player player) {
		return false;
	}

	public void thunderHit(EntityLightning bolt) {
	}

	/** The position the rider of a vehicle reports; used only by ridden vehicles that follow it. */
	public void handleControlDirect(double x, double y, double z, float yRot) {
	}

	public void startRiding(@Nullable Entity vehicle) {
		if (this.vehicle != null) {
			this.vehicle.setPassenger(null);
		}
		this.vehicle = vehicle;
		if (vehicle != null) {
			vehicle.setPassenger(this);
		}
	}

	public void setPassenger(@Nullable Entity passenger) {
		this.passenger = passenger;
	}

	@Nullable
	public Entity ejectRider() {
		Entity rider = this.passenger;
		if (rider != null) {
			rider.vehicle = null;
			this.setPassenger(null);
		}
		return rider;
	}

	public void positionRider() {
		if (this.passenger != null) {
			this.passenger.setPos(this.x, this.bb.minY + this.bbHeight * 0.75D + this.passenger.heightOffset, this.z);
		}
	}

	public void remove() {
		this.removed = true;
	}

	public boolean isRemoved() {
		return this.removed;
	}

	public EntityItem dropItem(int itemId, int count) {
		return this.dropItem(new ItemStack(itemId, count), 0.0F);
	}

	public EntityItem dropItem(ItemStack stack, float yOffset) {
		EntityItem item = new EntityItem(this.world, this.x, this.y + yOffset, this.z, stack);
		this.world.entityJoinedWorld(item);
		return item;
	}

	/** Writes this entity; false means it is not saved. */
	public boolean save(@NotNull CompoundTag tag) {
		this.addAdditionalSaveData(tag);
		return true;
	}

	public void addAdditionalSaveData(@NotNull CompoundTag tag) {
	}

	public void readAdditionalSaveData(@NotNull CompoundTag tag) {
	}
}
