/*
 * Client-side player entity driven by the local user. It is built from a login session and the
 * current game settings, and each tick it feeds keyboard input into movement. It also charges and
 * fires portal travel, detects double-tap and key sprinting, and nudges the player out of solid
 * tiles. Requests from shared game logic to show a GUI (signs, containers, furnaces, pickers, the
 * guidebook) become concrete screens passed to mc.displayScreen. Stats and achievements live in
 * the client's stats counter, not on the entity. Chat and status text goes to the in-game HUD or
 * the dynamic tooltip, and slash-prefixed chat runs through the world's command manager.
 */
package net.minecraft.client.entity.player;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import com.mojang.nbt.tags.CompoundTag;

import java.util.IllegalFormatException;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenLabelEditor;
import net.minecraft.client.gui.ScreenMobPicker;
import net.minecraft.client.gui.ScreenPaintingPicker;
import net.minecraft.client.gui.ScreenSignEditor;
import net.minecraft.client.gui.ScreenWandMobPicker;
import net.minecraft.client.gui.container.ScreenActivator;
import net.minecraft.client.gui.container.ScreenContainer;
import net.minecraft.client.gui.container.ScreenContainerAbstract;
import net.minecraft.client.gui.container.ScreenCrafting;
import net.minecraft.client.gui.container.ScreenDispenser;
import net.minecraft.client.gui.container.ScreenFlagEditor;
import net.minecraft.client.gui.container.ScreenFurnace;
import net.minecraft.client.gui.container.ScreenFurnaceBlast;
import net.minecraft.client.gui.container.ScreenTrommel;
import net.minecraft.client.gui.guidebook.ScreenGuidebook;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.nbteditor.ScreenNBTEditor;
import net.minecraft.client.gui.toasts.AchievementToast;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.net.command.ClientCommandSource;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.render.particle.ParticlePickupAnimation;
import net.minecraft.client.render.worldtype.WorldTypeFXDispatcher;
import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.block.BlockLogicPortal;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityDispenser;
import net.minecraft.core.block.entity.TileEntityFlag;
import net.minecraft.core.block.entity.TileEntityFurnace;
import net.minecraft.core.block.entity.TileEntityFurnaceBlast;
import net.minecraft.core.block.entity.TileEntityMobSpawner;
import net.minecraft.core.block.entity.TileEntitySign;
import net.minecraft.core.block.entity.TileEntityTrommel;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.entity.vehicle.EntityBoat;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.Session;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.GetSkinUrlThread;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.Dimension;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;
import org.slf4j.Logger;

public class PlayerLocal extends Player {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Movement source for this player: read in updateAI, ticked in onLivingUpdate and used to
     * steer boats; only wantSneak checks it for null, so it must be set before the player ticks.
     */
    public PlayerInput input;
    protected Minecraft mc;
    /**
     * Ticks left in the double-tap sprint window; set to 7 by a first forward press and counted
     * down once per living update.
     */
    protected int sprintTimer;

    /**
     * Copies the session's name and uuid and every skin-layer, handedness, dev-model and
     * hurt-sound setting into playerConfig, then starts a GetSkinUrlThread for this player.
     */
    public PlayerLocal(Minecraft minecraft, World world, Session session, int dimension) {
        super(world);
        mc = minecraft;
        this.dimension = dimension;
        this.username = session.username;
        this.uuid = session.uuid;
        playerConfig.setLeftHand(GameSettings.PLAYER_LEFT_HANDED.value);
        playerConfig.setCape(GameSettings.PLAYER_CAPE.value);
        playerConfig.setHat(GameSettings.PLAYER_HAT.value);
        playerConfig.setJacket(GameSettings.PLAYER_JACKET.value);
        playerConfig.setSleeveLeft(GameSettings.PLAYER_SLEEVE_LEFT.value);
        playerConfig.setSleeveRight(GameSettings.PLAYER_SLEEVE_RIGHT.value);
        playerConfig.setPantLeft(GameSettings.PLAYER_PANT_LEFT.value);
        playerConfig.setPantRight(GameSettings.PLAYER_PANT_RIGHT.value);
        playerConfig.setDevModelEnabled(GameSettings.PLAYER_DEV_MODEL.value);
        playerConfig.setHurtSound(GameSettings.PLAYER_HURT_SOUND.value);
        new GetSkinUrlThread(this);
        LOGGER.info("logged in with session name: {}", this.username);
    }

    /**
     * Averages the speed ratio with 1, then scales by 0.8 while an object is held. Example: speed
     * at 1.3 times baseSpeed gives (1.3 + 1) / 2 = 1.15, or 0.92 with a held object.
     */
    public float getFovModifier() {
        float fov = 1.0F;
        fov *= (speed / baseSpeed + 1.0F) / 2.0F;

        fov *= heldObject == null ? 1.0F : 0.8F;

        return fov;
    }

    @Override
    @Nullable
    public AABBdc getCollisionAABB() {
        // With physics off the player reports no collision box at all.
        if (this.hasNoPhysics()) return null;
        return super.getCollisionAABB();
    }

    @Override
    public void updateAI() {
        super.updateAI();
        // Copied after the base update, so the movement fields this tick hold the player's own
        // input.
        this.moveStrafing = this.input.moveStrafe;
        this.moveForward = this.input.moveForward;
        this.isJumping = this.input.jump;
    }

    @Override
    public void setGamemode(Gamemode gamemode) {
        this.gamemode = gamemode;
        // The inventory menu depends on the gamemode; if the player's own inventory menu is the
        // open one, it is swapped too so containerMenu and inventoryMenu stay the same object.
        MenuInventory newContainer = gamemode.getInventoryMenu(this.inventory);
        if (this.containerMenu == this.inventoryMenu) {
            this.containerMenu = newContainer;
        }
        this.inventoryMenu = newContainer;
        // Noclip is only kept in gamemodes that allow flight.
        if (!gamemode.hasPlayerFlight()) this.setNoclip(false);
        this.fireImmune = gamemode.hasFireImmunity();
    }

    @Override
    public void onLivingUpdate() {
        if (this.sprintTimer > 0) {
            --this.sprintTimer;
        }

        // Fresh toasts are built every tick only to test and queue; a reminder is queued while the
        // achievement is still locked and no matching toast is showing.
        AchievementToast invToast = new AchievementToast(Achievements.OPEN_INVENTORY, true);
        AchievementToast guideToast = new AchievementToast(Achievements.OPEN_GUIDEBOOK, true);

        if (!mc.statsCounter.isUnlocked(Achievements.OPEN_INVENTORY) && !mc.guiToasts.isDisplayingToast(invToast)) {
            mc.guiToasts.addToast(invToast);
        }
        if (!mc.statsCounter.isUnlocked(Achievements.OPEN_GUIDEBOOK) && !mc.guiToasts.isDisplayingToast(guideToast)) {
            mc.guiToasts.addToast(guideToast);
        }

        // Saved before this tick changes timeInPortal, so both the old and new values are
        // available afterwards.
        this.prevTimeInPortal = this.timeInPortal;
        // While standing in a portal, any container screen is closed and the trigger sound plays
        // once, on the first tick of charging.
        if (this.inPortal && !this.hasNoPhysics()) {
            if (this.mc.currentScreen instanceof ScreenContainerAbstract) {
                this.mc.displayScreen(null);
            }

            if (this.timeInPortal == 0.0F) {
                this.mc.sndManager.playSound(
                        "portal.trigger", SoundCategory.WORLD_SOUNDS,
                        1.0F, this.random.nextFloat() * 0.4F + 0.8F
                );
            }

            // Charging adds 0.0125 per tick, so a full charge from zero takes 80 ticks unless the
            // gamemode allows instant travel.
            this.timeInPortal += 0.0125F;
            if (this.timeInPortal >= 1.0F || this.getGamemode().hasInstantPortalTravel()) {
                this.timeInPortal = 1.0F;
                // Travel only starts when the world is not client-side; timeUntilPortal is set to
                // 10 as a cooldown. A portal whose target is the current dimension sends the
                // player to dimension 0 instead.
                if (!this.world.isClientSide) {
                    this.timeUntilPortal = 10;
                    this.mc.sndManager.playSound(
                            "portal.travel", SoundCategory.WORLD_SOUNDS,
                            1.0F, this.random.nextFloat() * 0.4F + 0.8F
                    );
                    Dimension targetDim =
                            ((BlockLogicPortal) Blocks.blocksList[this.portalID].getLogic()).targetDimension;
                    if (this.dimension == targetDim.id) {
                        this.mc.usePortal(0, portalColor);
                    } else {
                        this.mc.usePortal(targetDim.id, portalColor);
                    }
                }
            }

            // Cleared every tick, so charging only continues if inPortal is set again before the
            // next update.
            this.inPortal = false;
        } else {
            // Outside a portal the charge drains 0.05 per tick and is clamped at zero; a full
            // charge of 1.0 drains in 20 ticks.
            if (this.timeInPortal > 0.0F) {
                this.timeInPortal -= 0.05F;
            }

            if (this.timeInPortal < 0.0F) {
                this.timeInPortal = 0.0F;
            }
        }

        if (this.timeUntilPortal > 0) {
            --this.timeUntilPortal;
        }

        float sprintThreshold = 0.8F;
        // Taken before input.tick, so this is last tick's forward state; comparing it with the new
        // state detects a fresh press.
        boolean forwardInput = this.input.moveForward >= sprintThreshold;

        this.input.tick(this);

        // Four probes at the corners of a square 0.35 bbWidth from the centre, half a block above
        // the feet.
        this.checkAndPushInTile(this.x-this.bbWidth * 0.35D, this.bb.minY + 0.5D, this.z+this.bbWidth * 0.35D);
        this.checkAndPushInTile(this.x-this.bbWidth * 0.35D, this.bb.minY + 0.5D, this.z-this.bbWidth * 0.35D);
        this.checkAndPushInTile(this.x+this.bbWidth * 0.35D, this.bb.minY + 0.5D, this.z-this.bbWidth * 0.35D);
        this.checkAndPushInTile(this.x+this.bbWidth * 0.35D, this.bb.minY + 0.5D, this.z+this.bbWidth * 0.35D);
        // Sprinting needs the ALLOW_SPRINTING game rule and physics on.
        boolean canSprint = world.getGameRuleValue(GameRules.ALLOW_SPRINTING) && !this.hasNoPhysics();

        // Double-tap: a fresh forward press on the ground with sprinting off starts a 7-tick
        // window; a second fresh press while sprintTimer is still above zero starts sprinting and
        // clears the timer. Pressing again after the window runs out only opens a new window.
        if (this.onGround && !forwardInput && this.input.moveForward >= sprintThreshold && !this.isSprinting() && canSprint) {
            if (this.sprintTimer == 0) {
                this.sprintTimer = 7;
            } else {
                this.setSprinting(true);
                this.sprintTimer = 0;
            }
        }

        // Holding the sprint key starts sprinting directly, but only on the ground.
        if (this.onGround && canSprint && GameSettings.KEY_SPRINT.isPressed()) {
            this.setSprinting(true);
        }

        // Sprinting stops on weak forward input, a horizontal collision or a lost sprint
        // permission, even in mid-air.
        if (this.isSprinting() && (this.input.moveForward < sprintThreshold || this.horizontalCollision || !canSprint)) {
            this.setSprinting(false);
        }

        // Run after input and sprint state are settled so the base living update moves with this
        // tick's values.
        super.onLivingUpdate();
        WorldTypeFXDispatcher.getInstance().getDispatch(this.world.getWorldType()).playerAnimationTick(this.world, this);
    }

    @Override
    public void wakeUpPlayer(boolean resetSleep, boolean updateWorld) {
        super.wakeUpPlayer(resetSleep, updateWorld);
        // Any open screen is closed when the player wakes.
        this.mc.displayScreen(null);
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Score is stored alongside the base player data and read back under the same key below.
        tag.putInt("Score", this.score);
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.score = tag.getInteger("Score");
    }

    @Override
    public void closeScreen() {
        super.closeScreen();
        // Closes the GUI as well as the container state handled by the base class.
        this.mc.displayScreen(null);
    }

    @Override
    public void displaySignEditorScreen(TileEntitySign tileEntity) {
        this.mc.displayScreen(new ScreenSignEditor(tileEntity));
    }

    @Override
    public void displayFlagEditorScreen(TileEntityFlag tileEntity) {
        this.mc.displayScreen(new ScreenFlagEditor(this, tileEntity));
    }

    @Override
    public void displayContainerScreen(Container container) {
        this.mc.displayScreen(new ScreenContainer(this.inventory, container));
    }

    @Override
    public void displayChestScreen(Container container, double x, double y, double z) {
        // The position is not used; chests use the generic container screen.
        this.displayContainerScreen(container);
    }

    @Override
    public void displayNBTEditor(@Nullable CompoundTag tag, @Nullable Function<@NotNull CompoundTag, Void> exitAction) {
        // The editor gets the tag and exit action as given, both of which may be null.
        this.mc.displayScreen(new ScreenNBTEditor("NBT Viewer", tag, exitAction));
    }

    @Override
    public void displayWorkbenchScreen(@NotNull TilePosc tilePos) {
        this.mc.displayScreen(new ScreenCrafting(this.inventory, this.world, tilePos));
    }

    @Override
    public void displayLabelEditorScreen(ItemStack itemStack, int slot) {
        this.mc.displayScreen(new ScreenLabelEditor(itemStack, slot));
    }

    @Override
    public void displayPaintingPickerScreen() {
        this.mc.displayScreen(new ScreenPaintingPicker(this));
    }

    @Override
    public void displayMobPickerScreen(@NotNull TilePosc tilePos) {
        // Expects a mob spawner tile entity at tilePos; its current mob id preselects the picker.
        String currentMobId = ((TileEntityMobSpawner) this.world.getTileEntity(tilePos)).getMobId();
        this.mc.displayScreen(new ScreenMobPicker(currentMobId, tilePos));
    }

    @Override
    public void displayWandMobPickerScreen(ItemStack itemStack) {
        // Uses the item's "monster" data value, or "Pig" when none is stored.
        String currentMobId = itemStack.getData().getStringOrDefault("monster", "Pig");
        this.mc.displayScreen(new ScreenWandMobPicker(currentMobId, itemStack));
    }

    @Override
    public void displayFurnaceScreen(TileEntityFurnace tileEntity) {
        this.mc.displayScreen(new ScreenFurnace(this.inventory, tileEntity));
    }

    @Override
    public void displayBlastFurnaceScreen(TileEntityFurnaceBlast tileEntity) {
        this.mc.displayScreen(new ScreenFurnaceBlast(this.inventory, tileEntity));
    }

    @Override
    public void displayTrommelScreen(TileEntityTrommel tileEntity) {
        this.mc.displayScreen(new ScreenTrommel(this.inventory, tileEntity));
    }

    @Override
    public void displayDispenserScreen(TileEntityDispenser tileEntity) {
        this.mc.displayScreen(new ScreenDispenser(this.inventory, tileEntity));
    }

    @Override
    public void displayActivatorScreen(TileEntityActivator tileEntity) {
        this.mc.displayScreen(new ScreenActivator(this.inventory, tileEntity));
    }

    @Override
    public void displayGuidebookScreen() {
        // The screen open at the time is handed to the guidebook.
        this.mc.displayScreen(new ScreenGuidebook(this.mc.currentScreen));
    }

    @Override
    public void onItemPickup(Entity entity, ItemStack item) {
        // The pickup stat is counted before the particle check, so it is recorded even with
        // particles set to NONE.
        this.addStat(item.getItem().getStat("stat_picked_up"), 1);
        if (GameSettings.PARTICLES_QUALITY.value == ParticlesQuality.NONE) return;
        this.mc.particleEngine.add(new ParticlePickupAnimation(this.mc.currentWorld, entity, this, -0.5F));
    }

    public int getPlayerProtectionAmount() {
        return this.inventory.getTotalArmorPoints();
    }

    /**
     * Every message enters the send history first. A leading slash is stripped and the rest runs
     * as a command from a client command source, with syntax errors shown to the player in red;
     * other text is only added to the local chat as "<name> message".
     */
    public void sendChatMessage(String message) {
        this.addToSendHistory(message);
        if (message.startsWith("/")) {
            String command = message.substring(1);
            ClientCommandSource clientCommandSource = new ClientCommandSource(mc);
            try {
                this.world.getCommandManager().execute(command, clientCommandSource);
            } catch (CommandSyntaxException e) {
                this.mc.thePlayer.sendMessage(TextFormatting.RED + e.getMessage());
            }
        } else {
            this.mc.hudIngame.addChatMessage("<" + this.getDisplayName() + TextFormatting.RESET + "> " + TextFormatting.WHITE + message);
        }
    }

    /**
     * Drops null and empty strings. All earlier equal entries are removed, with i-- keeping the
     * index on the element that slid into place, then the message is appended and the oldest entry
     * dropped past 100. Example: [a, b, a] plus a becomes [b, a].
     */
    public void addToSendHistory(String msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.messageHistory.size(); ++i) {
            if (this.messageHistory.get(i).equals(msg)) {
                this.messageHistory.remove(i--);
            }
        }
        this.messageHistory.add(msg);
        if (this.messageHistory.size() > 100) {
            this.messageHistory.remove(0);
        }
    }

    @Override
    public boolean wantSneak() {
        // False when input is missing or the player is asleep.
        return this.input != null && this.input.sneak && !this.sleeping;
    }

    /**
     * Applies the difference from current health. A rise or no change sets health directly, and a
     * rise flashes hearts for half the usual time. A drop goes through damageEntity with no source
     * and starts a 10-tick hurt animation. Example: health 20 set to 14 deals 6 damage.
     */
    public void setHealth(int health) {
        int damage = this.getHealth() - health;
        if (damage <= 0) {
            this.setHealthRaw(health);
            if (damage < 0) this.heartsFlashTime = this.heartsHalvesLife / 2;
        } else {
            this.lastDamage = damage;
            this.prevHealth = this.getHealth();
            this.heartsFlashTime = this.heartsHalvesLife;
            this.damageEntity(damage, null);
            this.maxHurtTime = 10;
            this.hurtTime = 10;
        }
    }

    @Override
    public void respawnPlayer() {
        // Respawns through the client.
        this.mc.respawn(false, 0);
    }

    @Override
    public void animate4() {
    }

    @Override
    public void revokeAchievement(Stat stat) {
        // Only achievements are removed from the counter; plain stats and null are ignored.
        if (stat != null && stat.isAchievement()) this.mc.statsCounter.remove(stat);
    }

    /**
     * A toast is shown only when a positive amount reaches a still-locked achievement. The check
     * runs before the counter is updated, so a repeat unlock shows nothing. Both branches add the
     * amount to the counter.
     */
    @Override
    public void addStat(@Nullable Stat stat, int amount) {
        if (stat == null) return;
        if (amount > 0 && stat.isAchievement()) {
            Achievement achievement = (Achievement) stat;
            if (!mc.statsCounter.isUnlocked(achievement))
                mc.guiToasts.addToast(new AchievementToast(achievement, false));
            mc.statsCounter.add(stat, amount);
        } else {
            mc.statsCounter.add(stat, amount);
        }
    }

    @Override
    public int getStat(@Nullable Stat stat) {
        // Stats are read from the client counter, not from the entity.
        return this.mc.statsCounter.readStat(stat);
    }

    /**
     * Floors the probe point to a tile. It pushes only when that tile, or the tile above when the
     * player is not short, blocks; sneaking or dwarf players test feet height only. A side counts
     * as free when its neighbour at feet height, and at head height for full-height players, does
     * not block. The free side nearest the probe wins and sets xd/zd to 0.1 toward it; with no
     * free side the direction stays NONE.
     */
    @Override
    protected boolean checkAndPushInTile(double x, double y, double z) {
        if (hasNoPhysics()) return false;
        boolean isShort = this.isDwarf || this.isSneaking();

        int blockX = MathHelper.floor(x);
        int blockY = MathHelper.floor(y);
        int blockZ = MathHelper.floor(z);
        // Offsets inside the tile: dX is the distance to the west face and 1 - dX to the east
        // face, likewise dZ for north and south. Example: dX 0.2 and dZ 0.7 with every side free
        // gives west 0.2, east 0.8, north 0.7, south 0.3, so the push is west.
        double dX = x - blockX;
        double dZ = z - blockZ;
        TilePos query1 = new TilePos();
        TilePos query2 = new TilePos();

        query1.set(blockX, blockY, blockZ);
        if (doesBlockPushOut(query1) || doesBlockPushOut(query1.up(query2)) && !isShort) {
            boolean flagWest = !doesBlockPushOut(query1.add(-1, 0, 0, query2)) && (isShort || !doesBlockPushOut(query1.add(-1, 1, 0, query2)));
            boolean flagEast = !doesBlockPushOut(query1.add(1, 0, 0, query2)) && (isShort || !doesBlockPushOut(query1.add(1, 1, 0, query2)));
            boolean flagNorth = !doesBlockPushOut(query1.add(0, 0, -1, query2)) && (isShort || !doesBlockPushOut(query1.add(0, 1, -1, query2)));
            boolean flagSouth = !doesBlockPushOut(query1.add(0, 0, 1, query2)) && (isShort || !doesBlockPushOut(query1.add(0, 1, 1, query2)));
            Direction pushDirection = Direction.NONE;
            double minLength = Double.MAX_VALUE;
            if (flagWest && dX < minLength) {
                minLength = dX;
                pushDirection = Direction.WEST;
            }
            if (flagEast && 1.0D - dX < minLength) {
                minLength = 1.0D - dX;
                pushDirection = Direction.EAST;
            }
            if (flagNorth && dZ < minLength) {
                minLength = dZ;
                pushDirection = Direction.NORTH;
            }
            // South is tested last, so minLength needs no update here.
            if (flagSouth && 1.0D - dZ < minLength) {
                pushDirection = Direction.SOUTH;
            }
            float pushStrength = 0.1F;
            this.xd = pushDirection.offsetX() * pushStrength;
            this.zd = pushDirection.offsetZ() * pushStrength;
            return true;
        } else {
            return false;
        }
    }

    public void syncPlacementMode() {
        // Copies the placement-mode setting into the player's override.
        this.placementModeOverride = GameSettings.PLACEMENT_MODE.value;
    }


    @Override
    public void sendMessage(boolean isStatus, @Nullable TextFormatting.Base format, @NotNull String message) {
        // Add the format as a prefix if the format is not null
        if (format != null) message = format.toString() + message;

        // Status messages replace the dynamic tooltip text instead of going to chat.
        if (!isStatus) {
            this.mc.hudIngame.addChatMessage(message);
        } else {
            HudComponents.DYNAMIC_TOOLTIP.setString(message);
        }
    }

    @Override
    public void sendMessageTranslated(boolean isStatus, @Nullable TextFormatting.Base format, @NotNull String key, @NotNull String... args) {
        I18n i18n = I18n.getInstance();
        // An untranslated key shows nothing.
        String fmt = i18n.translateKey(key);
        if (fmt == null)
            return;

        String message;
        try {
            // Format the message with the arguments
            message = String.format(fmt, (Object[]) args);
        } catch (IllegalFormatException e) {
            // Catch, report, and do nothing if unknown formatting error occurs.
            LOGGER.error("Failed to translate message with key '{}': ", key, e);
            return;
        }

        // Add the format as a prefix if the format is not null
        if (format != null) message = format.toString() + message;

        if (!isStatus) {
            this.mc.hudIngame.addChatMessage(message);
        } else {
            HudComponents.DYNAMIC_TOOLTIP.setString(message);
        }
    }

    @Override
    public boolean lerpVehicleMotion() {
        // Vehicle motion is not interpolated for the local player.
        return false;
    }

    @Override
    public void handleSpecialVehicleControl() {
        // Boat control receives the player's forward and strafe input negated.
        if (this.vehicle instanceof EntityBoat)
            ((EntityBoat) this.vehicle).controlBoat(-this.input.moveForward, -this.input.moveStrafe);
    }
}
