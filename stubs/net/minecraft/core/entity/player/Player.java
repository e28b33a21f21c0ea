// Stand-in for the game engine's player: inventory, gamemode, sprint, noclip, portal state, turning and targeting.
package net.minecraft.core.entity.player;

import com.mojang.nbt.tags.CompoundTag;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.core.achievement.stat.Stat;
import net.minecraft.core.block.Block;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.entity.TileEntityDispenser;
import net.minecraft.core.block.entity.TileEntityFlag;
import net.minecraft.core.block.entity.TileEntityFurnace;
import net.minecraft.core.block.entity.TileEntityFurnaceBlast;
import net.minecraft.core.block.entity.TileEntitySign;
import net.minecraft.core.block.entity.TileEntityTrommel;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.player.gamemode.Gamemode;
import net.minecraft.core.player.inventory.container.Container;
import net.minecraft.core.player.inventory.container.ContainerInventory;
import net.minecraft.core.player.inventory.menu.MenuAbstract;
import net.minecraft.core.player.inventory.menu.MenuInventory;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBd;

public abstract class Player extends Mob {
	public String username;
	public UUID uuid;
	public final PlayerConfig playerConfig = new PlayerConfig();
	public final ContainerInventory inventory = new ContainerInventory();
	protected Gamemode gamemode = Gamemode.survival;
	public MenuInventory inventoryMenu;
	public MenuAbstract containerMenu;
	public int dimension;
	public int score;
	public final List<String> messageHistory = new ArrayList<>();
	public boolean sleeping;
	public boolean isDwarf;
	public boolean isSkating;
	public @Nullable PlacementMode placementModeOverride;
	/** Something carried in both hands; it narrows the view. */
	public @Nullable Entity heldObject;
	/** Walking speed; sprinting raises it above the base. */
	public float baseSpeed = 0.1F;
	public float speed = this.baseSpeed;
	/** Set by the portal block each tick the player touches it. */
	public boolean inPortal;
	public int portalID;
	public int portalColor;
	public float timeInPortal, prevTimeInPortal;
	public int timeUntilPortal;
	private boolean sprinting;
	private boolean noclip;

	public Player(World world) {
		super(world);
		this.heightOffset = 1.62F;
		this.setPos(this.x, this.y, this.z);
		this.inventoryMenu = this.gamemode.getInventoryMenu(this.inventory);
		this.containerMenu = this.inventoryMenu;
	}

	public Gamemode getGamemode() {
		return this.gamemode;
	}

	@Override
	public boolean isPlayerSleeping() {
		return this.sleeping;
	}

	public void setGamemode(Gamemode gamemode) {
		this.gamemode = gamemode;
	}

	public void setNoclip(boolean noclip) {
		this.noclip = noclip;
	}

	@Override
	public boolean hasNoPhysics() {
		return this.noclip || super.hasNoPhysics();
	}

	public boolean isSprinting() {
		return this.sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
		this.speed = sprinting ? this.baseSpeed * 1.3F : this.baseSpeed;
	}

	public boolean wantSneak() {
		return false;
	}

	@Override
	public boolean isSneaking() {
		return this.wantSneak();
	}

	/** Full solid cubes push a player out. */
	protected boolean doesBlockPushOut(@NotNull TilePosc tilePos) {
		return this.world.isBlockNormalCube(tilePos);
	}

	protected abstract boolean checkAndPushInTile(double x, double y, double z);

	/** The rider steers its vehicle after the usual ride tick. */
	@Override
	public void rideTick() {
		super.rideTick();
		this.handleSpecialVehicleControl();
	}

	public void handleSpecialVehicleControl() {
	}

	/** Whether the vehicle follows the server's motion instead of this rider's steering. */
	public boolean lerpVehicleMotion() {
		return true;
	}

	public void sendSpecialVehiclePacket() {
	}

	public void onVehicleFlung(@NotNull Entity vehicle) {
	}

	public void wakeUpPlayer(boolean resetSleep, boolean updateWorld) {
		this.sleeping = false;
	}

	public void closeScreen() {
		this.containerMenu = this.inventoryMenu;
	}

	// Screens are the client's; a player without one shows nothing.
	public void displaySignEditorScreen(TileEntitySign tileEntity) {
	}

	public void displayFlagEditorScreen(TileEntityFlag tileEntity) {
	}

	public void displayContainerScreen(Container container) {
	}

	public void displayChestScreen(Container container, double x, double y, double z) {
	}

	public void displayNBTEditor(@Nullable CompoundTag tag, @Nullable Function<@NotNull CompoundTag, Void> exitAction) {
	}

	public void displayWorkbenchScreen(@NotNull TilePosc tilePos) {
	}

	public void displayLabelEditorScreen(ItemStack itemStack, int slot) {
	}

	public void displayPaintingPickerScreen() {
	}

	public void displayMobPickerScreen(@NotNull TilePosc tilePos) {
	}

	public void displayWandMobPickerScreen(ItemStack itemStack) {
	}

	public void displayFurnaceScreen(TileEntityFurnace tileEntity) {
	}

	public void displayBlastFurnaceScreen(TileEntityFurnaceBlast tileEntity) {
	}

	public void displayTrommelScreen(TileEntityTrommel tileEntity) {
	}

	public void displayDispenserScreen(TileEntityDispenser tileEntity) {
	}

	public void displayActivatorScreen(TileEntityActivator tileEntity) {
	}

	public void displayGuidebookScreen() {
	}

	public void onItemPickup(Entity entity, ItemStack item) {
	}

	public void respawnPlayer() {
	}

	public void animate4() {
	}

	public abstract void revokeAchievement(Stat stat);

	public abstract void addStat(@Nullable Stat stat, int amount);

	public abstract int getStat(@Nullable Stat stat);

	public void triggerAchievement(Stat stat) {
		this.addStat(stat, 1);
	}

	public abstract void sendMessage(boolean isStatus, @Nullable TextFormatting.Base format, @NotNull String message);

	public abstract void sendMessageTranslated(boolean isStatus, @Nullable TextFormatting.Base format, @NotNull String key, @NotNull String... args);

	public void sendMessage(@NotNull String message) {
		this.sendMessage(false, null, message);
	}

	public String getDisplayName() {
		return this.username;
	}

	public @Nullable ItemStack getHeldItem() {
		return this.inventory.getCurrentItem();
	}

	/** Mouse motion turns the view; pitch stays within straight up and straight down. */
	public void interpolateTurn(float dx, float dy) {
		this.yRot += dx * 0.15F;
		this.xRot = MathHelper.clamp(this.xRot - dy * 0.15F, -90.0F, 90.0F);
	}

	/** Position between the last and this tick; y is the eye height, or the feet without eye. */
	public @NotNull Vector3dc getPosition(float partialTick, boolean eye) {
		double y = this.yo + (this.y - this.yo) * partialTick;
		return new Vector3d(this.xo + (this.x - this.xo) * partialTick, eye ? y : y - this.heightOffset, this.zo + (this.z - this.zo) * partialTick);
	}

	/** Unit vector of the view: yaw 0 looks south (+z), pitch 90 straight down. */
	public @NotNull Vector3dc getViewVector(float partialTick) {
		double yaw = Math.toRadians(MathHelper.lerp(this.yRotO, this.yRot, partialTick));
		double pitch = Math.toRadians(MathHelper.lerp(this.xRotO, this.xRot, partialTick));
		return new Vector3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/**
	 * Steps along the view and clips the first block that is not air (fluids only when asked). The
	 * last two flags pick finer hit rules that this simple cast does not have.
	 */
	public @Nullable HitResult rayCast(double reach, float partialTick, boolean hitFluids, boolean flagA, boolean flagB) {
		Vector3dc from = this.getPosition(partialTick, true);
		Vector3dc to = new Vector3d(this.getViewVector(partialTick)).mul(reach).add(from);
		TilePos pos = new TilePos();
		Vector3d point = new Vector3d();
		// The line is sampled every 0.05 blocks, where the game's world ray trace steps across
		// each block boundary. A block the line only clips between two samples, such as a corner,
		// is therefore not found.
		for (double d = 0.0; d <= reach; d += 0.05) {
			from.lerp(to, d / reach, point);
			pos.set(MathHelper.floor(point.x), MathHelper.floor(point.y), MathHelper.floor(point.z));
			Block<?> block = this.world.getBlockType(pos);
			boolean fluid = block.getMaterial() == Materials.WATER || block.getMaterial() == Materials.LAVA;
			if (this.world.isAirBlock(pos) || fluid && !hitFluids) continue;
			AABBd box = new AABBd(block.getBounds()).translate(pos.x, pos.y, pos.z);
			HitResult hit = MathHelper.aabbClip(box, from, to);
			if (hit == null) continue;
			return new HitResult.Tile(pos.x, pos.y, pos.z, sideOf(box, hit.location), hit.location);
		}
		return null;
	}

	private static Side sideOf(AABBd box, Vector3dc p) {
		double e = 1.0E-6;
		if (Math.abs(p.y() - box.minY) < e) return Side.BOTTOM;
		if (Math.abs(p.y() - box.maxY) < e) return Side.TOP;
		if (Math.abs(p.z() - box.minZ) < e) return Side.NORTH;
		if (Math.abs(p.z() - box.maxZ) < e) return Side.SOUTH;
		return Math.abs(p.x() - box.minX) < e ? Side.WEST : Side.EAST;
	}

	/** Appearance settings, kept as set. */
	public static class PlayerConfig {
		public boolean leftHand, cape, hat, jacket, sleeveLeft, sleeveRight, pantLeft, pantRight, devModel;
		public HurtSound hurtSound = HurtSound.MASCULINE;

		public void setLeftHand(boolean value) {
			this.leftHand = value;
		}

		public void setCape(boolean value) {
			this.cape = value;
		}

		public void setHat(boolean value) {
			this.hat = value;
		}

		public void setJacket(boolean value) {
			this.jacket = value;
		}

		public void setSleeveLeft(boolean value) {
			this.sleeveLeft = value;
		}

		public void setSleeveRight(boolean value) {
			this.sleeveRight = value;
		}

		public void setPantLeft(boolean value) {
			this.pantLeft = value;
		}

		public void setPantRight(boolean value) {
			this.pantRight = value;
		}

		public void setDevModelEnabled(boolean value) {
			this.devModel = value;
		}

		public void setHurtSound(HurtSound value) {
			this.hurtSound = value;
		}

		public enum HurtSound {
			MASCULINE
		}
	}
}
