/*
 * A pig mob that can be saddled, made to sit, ridden and steered by a player, panics when hurt,
 * and drops pork. The saddle and sit flags live in synched data bytes and are saved as NBT
 * booleans. While a player rides, onLivingUpdate either simulates the pig on the side where the
 * rider does not lerp vehicle motion, or, on the server, walks it toward the position stored by
 * handleControlDirect in clamped steps. updateAI turns the rider's horizontal velocity into
 * acceleration shaped by the block friction underfoot and by speedProgress. Mounting, ejecting,
 * hurting and landing all reset or scale that speed state.
 */
package net.minecraft.core.entity.animal;

import com.mojang.nbt.tags.CompoundTag;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.WeightedRandomLootObject;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.EntityLightning;
import net.minecraft.core.entity.monster.MobZombiePig;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;

public class MobPig extends MobAnimal {
    /**
     * Synched data index of the saddle byte; getSaddled reads only its low bit, and setSaddled
     * writes 0 or 1.
     */
    public static final int DATA_SADDLE_ID = 16;
    public static final int DATA_SIT_ID = 17;
    /**
     * Returned by getMobDrops instead of mobDrops while remainingFireTicks is above zero, so a
     * burning pig drops cooked pork, 1 to 2 per entry.
     */
    public List<WeightedRandomLootObject> burningMobDrops = new ArrayList<>();
    /**
     * Ramp in the range 0 to 1 that updateAI uses as the blend factor for acceleration and top
     * speed while ridden; hurt, dismounting, ejecting, water and hard landings reset or scale it.
     */
    protected float speedProgress = 0F;
    /**
     * Reused every tick for the block-below lookup, so updateAI does not build a new position on
     * each call.
     */
    @NotNull
    private final TilePos queryPos = new TilePos();

    public MobPig(World world) {
        super(world);
        this.setTextureIdentifier("minecraft", "pig");
        this.setSize(0.9F, 0.9F);
        mobDrops.add(new WeightedRandomLootObject(Items.FOOD_PORKCHOP_RAW.getDefaultStack(), 1, 2));
        burningMobDrops.add(new WeightedRandomLootObject(Items.FOOD_PORKCHOP_COOKED.getDefaultStack(), 1, 2));
    }

    @Override
    protected void defineSynchedData() {
        // Both flags start at 0, so a new pig is unsaddled and standing.
        this.entityData.define(DATA_SADDLE_ID, (byte) 0, Byte.class);
        this.entityData.define(DATA_SIT_ID, (byte) 0, Byte.class);
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Saddle", this.getSaddled());
        tag.putBoolean("Sit", this.getSitting());
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Restoring Sit through setSitting means a sitting pig also loads with its motion, path
        // and panic timer cleared.
        this.setSaddled(tag.getBoolean("Saddle"));
        this.setSitting(tag.getBoolean("Sit"));
    }

    @Override
    public boolean save(@NotNull CompoundTag tag) {
        // Never save a pig while a player is riding it.
        if (passenger instanceof Player) {
            return false;
        }
        return super.save(tag);
    }

    /**
     * Countdown set to PANIC_DURATION_TICKS when a riderless, sitting or panicking pig is hurt;
     * while above zero, updateAI runs the panic branch. Mounting, sitting and unsaddling clear it.
     */
    private int panicTicks = 0;
    // Look-fade state; starts fully opaque.
    public float lookFadeAlpha = 1.0f;
    public long lookFadeLastRenderNanos = 0L;

    @Override
    public void setPassenger(Entity passenger){
        super.setPassenger(passenger);
        // A new rider must report a position through handleControlDirect before the server moves
        // the pig, so a target left by an earlier rider is never followed.
        hasControlTarget = false;
        airborneFromJump = false;
        if (passenger != null) { setSitting(false); panicTicks = 0; }
        // On dismount, motion, speedProgress and fall distance are zeroed so the pig does not
        // coast on, and a saddled pig sits down.
        if(passenger == null){
            xd = 0.0D;
            yd = 0.0D;
            zd = 0.0D;
            speedProgress = 0F;
            fallDistance = 0F;
            if (getSaddled()) this.setSitting(true);
        }
    }
    /**
     * Maximum horizontal movement (blocks) the pig may cover per tick
     * when following a player's reported position.
     */
    private static final double MAX_CONTROL_HORIZONTAL_STEP = 1.0;

    /** Maximum vertical movement (blocks) per tick when following a player's reported position. */
    private static final double MAX_CONTROL_VERTICAL_STEP = 2.0;

    /** Last player-reported position the pig follows. */
    private double controlTargetX;
    /**
     * Compared against bb.minY + heightOffset, not against y, when the server steps toward the
     * target.
     */
    private double controlTargetY;
    private double controlTargetZ;

    /** Whether a mounted player has reported a position the pig can follow. */
    private boolean hasControlTarget;

    /**
     * Fall distance recorded on the client while ridden, held until consumed.
     */
    private float pendingFallDistance;
    /** Y the pig last occupied while grounded in the mounted branch; the drop-height reference. */
    private double lastStandingY;
    /** Previous tick's grounded state, for edge-detecting landings. */
    private boolean wasGrounded;
    /**
     * Whether the ridden pig left the ground under power of a jump. Set in {@link #jump()}
     * and cleared on landing.
     */
    private boolean airborneFromJump;

    /** Speed kept when touching down from a jump. */
    private static final float JUMP_LANDING_KEEP = 0.1F;
    /** Speed progress lost per tick while running into a wall. */
    private static final float WALL_HIT_SPEED_LOSS = 0.12F;
    /**
     * moveSpeed values for normal wandering and for panic running; panic lasts 60 ticks.
     */
    private static final float NORMAL_MOVE_SPEED = 0.7F;
    private static final float PANIC_MOVE_SPEED = 1.3F;
    private static final int PANIC_DURATION_TICKS = 60;

    @Override
    public void onLivingUpdate() {
        if (passenger instanceof Player driver) {
            // When the rider does not lerp vehicle motion, this side runs the pig's full physics.
            // The two flags are forced for the super call and then restored, so other code still
            // sees their normal values, and the resulting state is sent through the rider.
            if (!driver.lerpVehicleMotion()) {
                // Simulate locally while ridden, then report the vehicle state.
                newPosRotationIncrements = 0;
                boolean wasMultiplayerEntity = isMultiplayerEntity;
                boolean wasLocallySimulated = locallySimulated;
                isMultiplayerEntity = false;
                locallySimulated = true;
                super.onLivingUpdate();
                isMultiplayerEntity = wasMultiplayerEntity;
                locallySimulated = wasLocallySimulated;
                driver.sendSpecialVehiclePacket();
                return;
            }
            // Server while the rider lerps: the pig has no AI target or path and takes its pitch
            // from the rider.
            if (!world.isClientSide) {
                // Server: follow the rider's reported position in bounded steps.
                target = null;
                pathToEntity = null;
                yBodyRot = yRot;
                xRot = driver.xRot;
                fallDistance = 0.0F;
                if (hasControlTarget) {
                    double trueY = bb.minY + heightOffset;
                    // Each axis is clamped per tick; a target 3.4 blocks east moves the pig 1, 1,
                    // 1 and then 0.4 blocks over four ticks, and vertical steps may reach 2
                    // blocks.
                    double dx = MathHelper.clamp(controlTargetX - x, -MAX_CONTROL_HORIZONTAL_STEP, MAX_CONTROL_HORIZONTAL_STEP);
                    double dy = MathHelper.clamp(controlTargetY - trueY, -MAX_CONTROL_VERTICAL_STEP, MAX_CONTROL_VERTICAL_STEP);
                    double dz = MathHelper.clamp(controlTargetZ - z, -MAX_CONTROL_HORIZONTAL_STEP, MAX_CONTROL_HORIZONTAL_STEP);
                    move(dx, dy, dz);
                }
                // Velocity is cleared after the step, so server-side momentum never builds up;
                // position changes only through the clamped moves.
                xd = 0.0D;
                yd = 0.0D;
                zd = 0.0D;
                return;
            }
        }
        // Riderless pigs, and a ridden pig on the client while the rider lerps, use the normal
        // living update.
        super.onLivingUpdate();
    }

    @Override
    public void handleControlDirect(double x, double y, double z, float yRot) {
        // Only stores the target and facing; the movement happens in the next server
        // onLivingUpdate.
        this.yRot = yRot;
        this.yBodyRot = yRot;
        controlTargetX = x;
        controlTargetY = y;
        controlTargetZ = z;
        hasControlTarget = true;
    }

    @Override
    public boolean isInWall() {
        // On the server a player-ridden pig never reports being inside a wall, whatever the super
        // check would say.
        if (!world.isClientSide && passenger instanceof Player) {
            return false;
        }
        return super.isInWall();
    }

    @Override
    public void move(double dx, double dy, double dz) {
        // Extend the collision box up to the rider's head while moving.
        if (!hasNoPhysics() && passenger instanceof Player rider && rider.bb.maxY > bb.maxY) {
            // The box is raised to the rider's top only for the duration of super.move, then
            // rebuilt from the new minY plus the saved height, so a box 0.9 tall stays 0.9 tall
            // after moving.
            double pigHeight = bb.maxY - bb.minY;
            bb.maxY = rider.bb.maxY;
            super.move(dx, dy, dz);
            bb.maxY = bb.minY + pigHeight;
            return;
        }
        super.move(dx, dy, dz);
    }

    @Override
    public boolean passesThroughRiderTargeting(ItemStack heldItem) {
        // False only when the held item is a brown or red mushroom and the pig is below max
        // health, the same test interact uses before healing.
        boolean canFeed = heldItem != null
                && (heldItem.itemID == Blocks.MUSHROOM_BROWN.id() || heldItem.itemID == Blocks.MUSHROOM_RED.id())
                && getHealth() < getMaxHealth();
        return !canFeed;
    }

    @Override
    public boolean hurt(Entity attacker, int damage, DamageType type) {
        // The rider can never hurt its own mount.
        if (attacker != null && attacker == passenger) {
            return false;
        }
        boolean hurt = super.hurt(attacker, damage, type);
        if (hurt) {
            speedProgress = 0F;
            // Panic starts only on the server for a riderless pig that is sitting or already
            // panicking; a repeat hit refreshes the timer to 60, while a standing pig that is not
            // panicking does not panic.
            if (!world.isClientSide && passenger == null && (getSitting() || panicTicks > 0)) {
                setSitting(false);
                panicTicks = PANIC_DURATION_TICKS;
            }
        }
        return hurt;
    }

    @Override
    public void handleEntityEvent(byte event, float attackedAtYaw) {
        super.handleEntityEvent(event, attackedAtYaw);
        // Event 2 also resets speedProgress on this side, matching the reset in hurt.
        if (event == 2) {
            speedProgress = 0F;
        }
    }

    @Override
    protected void jump() {
        super.jump();
        // Marks the flight as a jump, so the next landing in updateAI keeps JUMP_LANDING_KEEP
        // instead of a drop-based fraction.
        if (passenger instanceof Player) {
            airborneFromJump = true;
        }
    }

    @Override
    public void fling(double xd, double yd, double zd, float pushTime) {
        super.fling(xd, yd, zd, pushTime);
        // On the server a fling of the pig is also reported to its player rider.
        if (!world.isClientSide && passenger instanceof Player rider) {
            rider.onVehicleFlung(this);
        }
    }

    @Override
    public Entity ejectRider() {
        Entity rider = super.ejectRider();
        xd = 0.0D;
        yd = 0.0D;
        zd = 0.0D;
        speedProgress = 0F;
        fallDistance = 0F;
        airborneFromJump = false;
        if (getSaddled()) {
            this.setSitting(true);
        }
        return rider;
    }

    /**
     * Speed fraction kept after a non-jump landing. A drop of 0.5 or less, or a rise, keeps 1.0; a
     * drop of 0.75 gives x = 0.5, loss 0.4, keep 0.6; a drop of 1.0 keeps 0.15; a drop of 1.5
     * gives loss 2.65 and is clamped to the floor of 0.05.
     */
    private static float landingSpeedKeep(float netDrop) {
        if (netDrop <= 0.5F) {
            return 1.0F;
        }
        float x = (netDrop - 0.5F) / 0.5F;
        float loss = 0.25F + 0.6F * x * x;
        return MathHelper.clamp(1.0F - loss, 0.05F, 1.0F);
    }

    @Override
    protected void updateAI() {
        // Player steers the pig directly; AI movement is zeroed.
        if (passenger instanceof Player) {
            this.target = null;
            this.pathToEntity = null;
            this.moveForward = 0.0f;
            this.moveStrafing = 0.0f;

            // On touchdown, jumps keep a flat fraction of speed; other falls lose speed
            // depending on the drop height.
            if (this.onGround && !this.wasGrounded) {
                float keep = this.airborneFromJump
                        ? JUMP_LANDING_KEEP
                        : landingSpeedKeep((float) (this.lastStandingY - this.y));
                this.xd *= keep;
                this.zd *= keep;
                this.speedProgress *= keep;
                this.airborneFromJump = false;
            }
            if (this.onGround) {
                this.lastStandingY = this.y;
            }
            this.wasGrounded = this.onGround;

            // Each tick against a wall removes 0.12, so 0.3 becomes 0.18 and the value never drops
            // below 0.
            if (this.horizontalCollision) {
                this.speedProgress = Math.max(0F, this.speedProgress - WALL_HIT_SPEED_LOSS);
            }

            // Friction of the block under the pig's feet; 0.6 is the neutral value at which every
            // (0.6 - friction) term vanishes.
            float friction = world.getBlockType(queryPos.set(MathHelper.floor(x), MathHelper.floor(y - 1), MathHelper.floor(z))).friction;

            // At friction 0.6, acceleration runs from 3 at speedProgress 0 to 10 at 1, and top
            // speed from 0.15 to 0.5; at friction 0.98 the full-speed values become 6.2 and 0.576.
            // Being airborne quarters acceleration, and water halves both values.
            float accel = MathHelper.lerp(3F, 10F * (1 + (0.6F - friction)), speedProgress) * (!onGround ? 0.25F : 1F) * (isInWater() ? 0.5F : 1F);
            float maxSpeed = MathHelper.lerp(0.15F, 0.5F * (1 - ((0.6F - friction) / 2.5F)), speedProgress) * (isInWater() ? 0.5F : 1F);

            // The rider's horizontal velocity is the steering input: it is normalised and its
            // length capped at 0.02 × (1 + (0.6 - friction)), which is 0.02 at friction 0.6; a
            // zero-length input skips the normalisation.
            double pXd = passenger.xd;
            double pZd = passenger.zd;
            double vel = Math.sqrt(passenger.xd * passenger.xd + passenger.zd * passenger.zd);

            if (vel != 0 && Double.isFinite(vel)) {
                pXd /= vel;
                pZd /= vel;
                vel = MathHelper.clamp(vel, 0, 0.02 * (1 + (0.6F - friction)));
                pXd *= vel;
                pZd *= vel;
            }

            // Let external launches exceed cruise speed, while still preserving
            // the pig's normal cap when no stronger external velocity exists.
            double externalSpeed = Math.sqrt(this.xd * this.xd + this.zd * this.zd);
            // An outside launch faster than maxSpeed sets the cap for this tick, so the added
            // input cannot push past it and cannot cut the launch down to cruise speed.
            double effectiveMax = Math.max(maxSpeed, externalSpeed);
            this.xd += pXd * accel;
            this.zd += pZd * accel;
            double speedSquared = this.xd * this.xd + this.zd * this.zd;

            // Rescaling keeps the direction; xd 0.3 and zd 0.4 (speed 0.5) with a cap of 0.25
            // become 0.15 and 0.2.
            if (speedSquared > effectiveMax * effectiveMax) {
                double speed = Math.sqrt(speedSquared);
                this.xd = this.xd / speed * effectiveMax;
                this.zd = this.zd / speed * effectiveMax;
            }

            xRot = passenger.xRot;
            yRot = passenger.yRot;
            this.yBodyRot = passenger.yRot;

            // The pig always jumps in water, otherwise only when the rider is jumping.
            isJumping = isInWater() || ((Player) passenger).isJumping();

            // speedProgress changes only in water (reset) or when grounded and not jumping, so
            // airborne ticks keep it.
            if (isInWater()) {
                speedProgress = 0F;
            }
            else if (onGround && !isJumping) {
                // With steering input at friction 0.6, each tick adds 0.005 and then multiplies by
                // 1.025, so growth compounds from 0.005125 after one tick; without input it decays
                // by 10% a tick.
                if (pXd * pXd + pZd * pZd > 0.000005f) {
                    speedProgress += 0.005F * (1.0F + (0.6F - friction) * 1.5F);
                    speedProgress *= 1.0F + 0.025F * (1.0F + (0.6F - friction) * 1.5F);
                }
                else {
                    speedProgress *= 0.9F;
                }

                speedProgress = MathHelper.clamp(speedProgress, 0F, 1F);
            }

        }
        else if (panicTicks > 0) {
            // Panicking after being hurt: run along random paths at a higher speed.
            this.footSize = 0.5F;

            // Decremented before moving, so 60 ticks of panic run the branch exactly 60 times.
            panicTicks--;
            this.moveSpeed = PANIC_MOVE_SPEED;

            // A new random path is chosen when there is none or on a 1-in-10 chance each tick,
            // which keeps the route changing.
            if (pathToEntity == null || random.nextInt(10) == 0) {
                this.roamRandomPath();
            }

            super.updateAI();

            // When panic runs out, a saddled riderless pig sits again.
            if (panicTicks <= 0 && getSaddled() && passenger == null) {
                // After panicking ends, if saddled, sit down again
                this.setSitting(true);
            }
        }
        else {
            this.footSize = 0.5F;
            this.moveSpeed = NORMAL_MOVE_SPEED;
            super.updateAI();
        }
    }

    /**
     * While panicking, the pig ignores players holding items.
     */
    @Override
    protected void checkForPlayerHoldingItem() {
        // Dropping the target and closest player stops a panicking pig from following someone
        // holding its favourite item.
        if (this.panicTicks > 0) {
            this.setTarget(null);
            this.closestPlayer = null;
            return;
        }
        super.checkForPlayerHoldingItem();
    }

    @Override
    public void positionRider() {
        super.positionRider();
        if (this.passenger instanceof Player player) {
            // Body rotation and walk distances are copied to the rider each positioning pass, so
            // the rider's body turns and steps with the pig.
            player.yBodyRotO = this.yBodyRotO;
            player.yBodyRot = this.yBodyRot;
            this.passenger.walkDist = this.walkDist;
            this.passenger.walkDistO = this.walkDistO;

            // Camera speed is capped at 0.1 and is zero when airborne or dead; pitch comes from
            // vertical speed (yd -0.5 gives about 1.5) and is zero when grounded or dead. The
            // player's values ease 40% and 80% of the way toward them each call.
            double velocity = MathHelper.sqrt(this.xd * this.xd + this.zd * this.zd);
            double pitch = (float) Math.atan(-this.yd * 0.2d) * 15F;

            if (velocity > 0.1F)
                velocity = 0.1F;
            if (!this.onGround || this.getHealth() <= 0)
                velocity = 0;
            if (this.onGround || this.getHealth() <= 0)
                pitch = 0;

            player.cameraVelocity += (velocity - player.cameraVelocity) * 0.4F;
            player.cameraPitch += (pitch - player.cameraPitch) * 0.8F;
        }
    }

    @Override
    public String getLivingSound() {
        return "mob.pig";
    }

    @Override
    protected String getHurtSound() {
        return "mob.pig";
    }

    @Override
    protected String getDeathSound() {
        return "mob.pigdeath";
    }

    @Override
    public boolean interact(@NotNull Player player) {
        // Mushrooms heal pigs.
        if (super.interact(player)) {
            return true;
        }
        ItemStack heldItem = player.getHeldItem();

        // consumeItem is tried last, so a mushroom is used up only when the pig can actually heal,
        // for 4 points.
        if (heldItem != null && (heldItem.itemID == Blocks.MUSHROOM_BROWN.id() || heldItem.itemID == Blocks.MUSHROOM_RED.id()) && this.getHealth() < this.getMaxHealth() && heldItem.consumeItem(player)) {
            this.heal(4);
            world.playSoundAtEntity(player, this, "random.bite", 0.2F + (random.nextFloat() - random.nextFloat()) * 0.1F, 0.8F + (random.nextFloat() - random.nextFloat()) * 0.1F);
            return true;
        }

        // The current rider's interaction does nothing further, and nor does anyone else's while
        // the pig is unsaddled or already ridden.
        if (passenger == player) {
            return false;
        }

        if (!this.getSaddled()) {
            return false;
        }

        if (this.passenger != null) {
            return false;
        }

        // The client only reports success; the server performs the mount or saddle removal.
        if (world.isClientSide) {
            return true;
        } else {
            // Sneaking takes the saddle off; otherwise the player mounts.
            if (!player.isSneaking()) {
                player.startRiding(this);
            } else {
                setSaddled(false);
                this.setSitting(false);
                panicTicks = 0;

                // The saddle goes to the player's inventory, and any part that did not fit
                // (stackSize above 0) is dropped at the pig.
                ItemStack toInsert = new ItemStack(Items.SADDLE);

                player.inventory.insertItem(toInsert, true);

                if (toInsert.stackSize > 0) {
                    this.dropItem(toInsert, 0F);
                }
            }

            return true;
        }
    }

    @Override
    protected boolean canDespawn() {
        // A saddled pig never passes this despawn check.
        return super.canDespawn() && !this.getSaddled();
    }

    @Override
    protected void dropDeathItems() {
        if (this.getSaddled()) {
            // The saddle drops on death in addition to the normal loot.
            dropItem(Items.SADDLE.id, 1);
        }
        super.dropDeathItems();
    }

    @Override
    protected List<WeightedRandomLootObject> getMobDrops() {
        if (this.remainingFireTicks > 0) {
            return burningMobDrops;
        }

        return mobDrops;
    }

    public boolean getSaddled() {
        // Only the low bit is read, so any odd byte counts as saddled.
        return (this.entityData.getByte(DATA_SADDLE_ID) & 1) != 0;
    }

    public void setSaddled(boolean flag) {
        if (flag) {
            this.entityData.set(DATA_SADDLE_ID, (byte) 1);
        } else {
            this.entityData.set(DATA_SADDLE_ID, (byte) 0);
        }
    }

    public boolean getSitting() {
        return (this.entityData.getByte(DATA_SIT_ID) & 1) != 0;
    }

    public void setSitting(boolean flag) {
        // Sitting also clears horizontal motion, movement input, the path and panic; standing up
        // leaves them as they are.
        this.entityData.set(DATA_SIT_ID, (byte) (flag ? 1 : 0));

        if (flag) {
            xd = 0.0D;
            zd = 0.0D;
            moveForward = 0F;
            moveStrafing = 0F;
            this.pathToEntity = null;
            panicTicks = 0;
        }
    }

    @Override
    protected boolean isMovementCeased() {
        // A sitting pig counts as having ceased movement even when super says otherwise.
        return getSitting() || super.isMovementCeased();
    }

    @Override
    public void thunderHit(EntityLightning bolt) {
        if (!world.isClientSide) {
            // On the server, lightning replaces the pig with a zombie pig at the same position and
            // facing, and any passenger is moved onto it.
            MobZombiePig pigZombie = new MobZombiePig(world);
            pigZombie.moveTo(x, y, z, yRot, xRot);
            world.entityJoinedWorld(pigZombie);
            remove();

            if (this.passenger != null) {
                this.passenger.startRiding(pigZombie);
            }
        }
    }

    /**
     * While ridden by a player, fall damage is handled specially: the client records the
     * distance for later, and the server applies it unless the rider uses vehicle motion lerp.
     *
     * @param distance fall distance
     */
    @Override
    protected void causeFallDamage(float distance) {
        // For a player-ridden pig the normal fall damage path is never used.
        if (passenger instanceof Player rider) {
            if (world.isClientSide) {
                // Client: keep the distance until it is consumed.
                pendingFallDistance = distance;
            } else if (!rider.lerpVehicleMotion()) {
                // Server: apply the damage directly.
                applyRiderFallDamage(distance);
            }
            return;
        }
        // Riderless pigs take normal fall damage.
        super.causeFallDamage(distance);
    }

    /**
     * Returns the pending fall distance recorded on the client and resets it.
     */
    public float consumePendingFallDistance() {
        // Reading resets the stored value, so each recorded fall is handed out once.
        float distance = pendingFallDistance;
        pendingFallDistance = 0.0f;
        return distance;
    }

    /**
     * Server-side fall damage for a ridden pig: {@code ceil(distance - 3)}.
     */
    public void applyRiderFallDamage(float distance) {
        // On the client this does nothing; only the server applies damage.
        if (world.isClientSide) {
            return;
        }
        // Falls of more than five blocks grant the rider the flying pig achievement.
        if (distance > 5.0f && passenger instanceof Player rider) {
            rider.triggerAchievement(Achievements.FLY_PIG);
        }
        // A distance of 3 or less does no damage; 3.2 gives ceil(0.2) = 1, and 5.5 gives 3 along
        // with the achievement above.
        int damage = (int) Math.ceil(distance - 3.0f);
        if (damage > 0) {
            hurt(null, damage, DamageType.FALL);
        }
    }

    @Override
    public boolean isFavouriteItem(ItemStack itemStack) {
        // IDs at or beyond the block list length belong to non-block items, which are never
        // favourites.
        if (itemStack != null && itemStack.itemID < Blocks.blocksList.length) {
            return Blocks.blocksList[itemStack.itemID].hasTag(BlockTags.PIGS_FAVOURITE_BLOCK);
        }
        return false;
    }

}
