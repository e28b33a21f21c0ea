/*
 * Renders each client frame and advances per-tick view state for a single Minecraft client.
 * updateRenderer runs once per game tick: it eases the speed-based FOV, ticks the active camera,
 * fog brightness, held item, rain particles and lightmap. updateCameraAndRender runs once per
 * frame: it turns mouse, controller and look-key input into player rotation, then either draws the
 * world through renderWorld with frame-rate pacing and the HUD, or clears to a GUI-only view, and
 * finally draws toasts and the open screen. renderWorld builds the projection and view matrices
 * (camera orientation, hurt shake, bobbing, portal wobble), then draws sky, terrain, entities,
 * particles, outlines, translucent terrain, precipitation, clouds and the hand in a fixed order,
 * pairing every pushFrame with a popFrame. The methods share mc.activeCamera (created lazily and
 * swapped by setupCamera), mc.objectMouseOver and mc.canBridge (written by getMouseOver and read
 * by the outline passes), zoomProgress and the tick counter.
 */
package net.minecraft.client.render;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.input.InputType;
import net.minecraft.client.input.MouseFilter;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.client.render.camera.EntityCameraIsometric;
import net.minecraft.client.render.camera.EntityCameraSleeping;
import net.minecraft.client.render.camera.EntityCameraThirdPersonFront;
import net.minecraft.client.render.camera.EntityCameraThirdPersonRear;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.render.culling.CameraFrustum;
import net.minecraft.client.render.particle.ParticleSmoke;
import net.minecraft.client.render.particle.ParticleWaterDrop;
import net.minecraft.client.render.renderer.BlendFactor;
import net.minecraft.client.render.renderer.CompareFunc;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.renderer.State;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.client.render.worldtype.WorldTypeFXDispatcher;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.IPlaceable;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.debug.Debug;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.helper.Time;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.weather.IPrecipitation;
import net.minecraft.core.world.weather.Weather;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBd;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

import static org.lwjgl.opengl.GL11.GL_COLOR_BUFFER_BIT;
import static org.lwjgl.opengl.GL11.GL_DEPTH_BUFFER_BIT;
import static org.lwjgl.opengl.GL13.GL_TEXTURE0;
import static org.lwjgl.opengl.GL13.GL_TEXTURE2;
import static org.lwjgl.opengl.GL13.GL_TEXTURE3;

public class WorldRenderer {
	private static final Logger LOGGER = LogUtils.getLogger();
	
	/**
	 * Converts the FPS limit into a per-frame budget: a limit of 60 gives 1000000000 / 60 =
	 * 16666666 ns.
	 */
	public static final long nsPerSecond = 1000000000L;

	public final LightmapHelper lightmapHelper;

	public Minecraft mc;
	/**
	 * Recomputed as render distance times 16 in getProjectionMatrix and renderHand, and read later
	 * in the frame for fog and cloud ranges; a render distance of 8 gives 128, and the perspective
	 * far plane is twice that, 256.
	 */
	public float farPlaneDistance;
	public ItemRenderer itemRenderer;
	public FogManager fogManager;
	/**
	 * Incremented once per updateRenderer call; it seeds the rain particle random, spins the
	 * portal wobble and scrolls the precipitation texture.
	 */
	private int tick;
	/**
	 * Rebuilt from null on every getMouseOver call, so it only ever holds this frame's target.
	 */
	private Entity pointedEntity;
	/**
	 * The two filters smooth look deltas when the smooth-camera option is on and are reset every
	 * frame while it is off, so turning it on starts without stale momentum.
	 */
	private final MouseFilter mouseFilterXAxis;
	private final MouseFilter mouseFilterYAxis;
	private final float fovModifier;
	private float fovModifierLast;
	/**
	 * System.nanoTime taken at the end of the previous frame's pacing; it is the base for both the
	 * chunk-update deadline and the sleep that enforces the FPS limit.
	 */
	private long systemTime;
	private final Random random;
	/**
	 * Counts rain-particle ticks since the rain sound last played; addRainParticles resets it to
	 * zero when the sound fires.
	 */
	private int rainSoundCounter;
	public boolean zooming = false;
	/**
	 * Accumulated scroll-wheel zoom, clamped to -7.5..7.5 by getZoomedFOV and set back to 0 by the
	 * projection and hand passes whenever zooming is off.
	 */
	private float zoomProgress;

	public WorldRenderer(Minecraft minecraft) {
		this.mc = minecraft;
		this.lightmapHelper = new LightmapHelper(minecraft, this);
		this.farPlaneDistance = 0.0F;
		this.pointedEntity = null;
		this.mouseFilterXAxis = new MouseFilter();
		this.mouseFilterYAxis = new MouseFilter();
		this.fovModifier = 0.0F;
		this.fovModifierLast = 0.0F;
		this.systemTime = 0L;
		this.random = new Random();
		this.rainSoundCounter = 0;
		this.itemRenderer = new ItemRenderer(minecraft);
		this.fogManager = new FogManager(this.mc);
	}

	/**
	 * Per-tick update. The camera is created before it is ticked so tick is never called on a null
	 * camera, even before the first renderWorld.
	 */
	public void updateRenderer() {
		this.updateSpeedFov();
		this.fovModifierLast = this.fovModifier;

		if (this.mc.activeCamera == null) {
			this.mc.activeCamera = new EntityCameraFirstPerson(this.mc, this.mc.thePlayer);
		}

		this.mc.activeCamera.tick();

		this.fogManager.updateBrightness();

		++this.tick;
		this.itemRenderer.updateEquippedItem();

		this.addRainParticles();

		this.lightmapHelper.tick();
	}

	/**
	 * Speed-FOV multiplier and its value from the previous tick; getFOVModifier lerps between them
	 * by the partial tick so the FOV changes smoothly between ticks.
	 */
	private float fovMod = 1.0f;
	private float fovModOld = 1.0f;
	private void updateSpeedFov() {
		PlayerLocal player = this.mc.thePlayer;

		// With the FOV modification option off the target is 1.0, so the multiplier eases back to
		// no change.
		float currentFovModifier = GameSettings.FOV_MODIFICATION.value ? player.getFovModifier() : 1.0f;

		this.fovModOld = this.fovMod;
		// Moves halfway to the target each tick: starting at 1.0 with a target of 1.2 it goes 1.1,
		// 1.15, 1.175 and so on.
		this.fovMod += (currentFovModifier - this.fovMod) * 0.5F;
	}

	/**
	 * Picks what the crosshair targets. It ray-casts blocks up to block reach, then tests nearby
	 * entities against the eye-to-reach segment and keeps the nearest; an entity replaces the
	 * block hit only when it is no farther than the block and within entity reach. Then it decides
	 * whether the easy-bridge preview applies.
	 */
	public void getMouseOver(float partialTicks) {
		if (mc.activeCamera == null) {
			return;
		}

		if (this.mc.currentWorld == null) {
			return;
		}

		double blockReach = this.mc.thePlayer.getGamemode().getBlockReachDistance();
		double entityReach = this.mc.thePlayer.getGamemode().getEntityReachDistance();

		Vector3dc pos1 = this.mc.thePlayer.getPosition(partialTicks, true);

		Vector3dc look = this.mc.thePlayer.getViewVector(partialTicks);
		assert look != null;
		// The end point of the segment used for entity clipping lies at block reach, not entity
		// reach; entities beyond entity reach are dropped afterwards.
		Vector3dc pos2 = new Vector3d(look).mul(blockReach).add(pos1);

		ItemStack playerItem = this.mc.thePlayer.inventory.getCurrentItem();

		// Items that interact with fluids make the ray stop on fluid blocks.
		boolean interactsWithFluid = playerItem != null && playerItem.interactsWithFluid();

		this.mc.objectMouseOver = this.mc.thePlayer.rayCast(blockReach, partialTicks, interactsWithFluid,
			false, true);

		// With no block hit the distance is infinite, so any entity within entity reach can win.
		double hitBlockDistance = this.mc.objectMouseOver != null ? pos1.distance(this.mc.objectMouseOver.location)
			: Double.POSITIVE_INFINITY;

		this.pointedEntity = null;

		// The search box is built from the player's box and the look vector scaled by entity
		// reach, then grown by one block on each axis so entities whose pick radius reaches into
		// the path are still listed.
		AABBd entitySearchBox = MathHelper.aabbExpand(this.mc.thePlayer.bb, look.x() * entityReach, look.y() * entityReach,
			look.z() * entityReach, new AABBd());

		MathHelper.aabbGrow(entitySearchBox, 1D, 1D, 1D, entitySearchBox);

		double pointedEntityDistance = 0D;
		List<Entity> entities = this.mc.currentWorld.getEntitiesWithinAABBExcludingEntity(this.mc.thePlayer, entitySearchBox);
		AABBd hitBox = new AABBd();
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = entities.get(i);

			// The ridden entity is skipped when it lets the rider's held item target through it.
			if (entity == this.mc.thePlayer.vehicle && entity.passesThroughRiderTargeting(playerItem)) continue;
			// With an item in hand, the item decides which entities can be targeted; with an empty
			// hand the entity's own selectability decides.
			if (playerItem != null) {
				if (!playerItem.interactsWithEntity(entity)) {
					continue;
				}
			}
			else {
				if (!entity.isSelectable()) {
					continue;
				}
			}

			// The vehicle gets no extra pick radius, so it is only hit through its exact box.
			float hitRadius = entity == this.mc.thePlayer.vehicle ? 0.0F : entity.getPickRadius();
			MathHelper.aabbGrow(entity.bb, hitRadius, hitRadius, hitRadius, hitBox);
			// When the eye is already inside an entity's box, that entity is taken at distance 0
			// and no clip is needed; a later entity that also contains the eye replaces it.
			if (hitBox.containsPoint(pos1)) {
				this.pointedEntity = entity;
				pointedEntityDistance = 0D;
			}
			else {
				HitResult hitResult = MathHelper.aabbClip(hitBox, pos1, pos2);
				if (hitResult != null) {
					double entityDistance = pos1.distance(hitResult.location);
					// The null check lets the first clip hit win even though the distance starts
					// at 0; after that only strictly nearer hits replace it.
					if (this.pointedEntity == null || entityDistance < pointedEntityDistance) {
						this.pointedEntity = entity;
						pointedEntityDistance = entityDistance;
					}
				}
			}
		}

		// Example: a block hit at 3.0 and an entity at 3.5 leave the block targeted, because the
		// entity is behind it.
		if (pointedEntityDistance > hitBlockDistance || pointedEntityDistance > entityReach) {
			this.pointedEntity = null;
		}

		if (this.pointedEntity != null) {
			this.mc.objectMouseOver = new HitResult.Entity(this.pointedEntity);
		}

		// Cleared every call so the bridge preview only shows on frames where every check below
		// passes.
		this.mc.canBridge = false;

		// Bridging is only offered when nothing is targeted, the option is on, the player stands
		// on the ground and the locked direction is straight down.
		if (this.mc.objectMouseOver != null) return;
		if (!GameSettings.EASY_BRIDGE.value) return;
		if (!this.mc.thePlayer.onGround) return;
		if (Direction.getLockable(this.mc.thePlayer) != Direction.DOWN) return;

		ItemStack item = this.mc.thePlayer.inventory.getCurrentItem();
		if (item == null) return;
		if (!(item.getItem() instanceof IPlaceable placeable)) return;

		// Chooses the block just below the feet: y 65.62 with heightOffset 1.62 gives floor(63.75)
		// = 63.
		this.mc.bridgePos.set(MathHelper.floor(this.mc.thePlayer.x),
			MathHelper.floor(this.mc.thePlayer.y - this.mc.thePlayer.heightOffset - 0.25d),
			MathHelper.floor(this.mc.thePlayer.z));

		// If that block is occupied, the candidate moves one block in the facing direction so the
		// player can extend the edge.
		if (!this.mc.currentWorld.isAirBlock(this.mc.bridgePos)) {
			this.mc.bridgePos.add(HudIngame.getFacingDirection(this.mc.thePlayer));
		}

		// Placement is tested on the top face at the centre of the block, offsets 0.5 and 0.5.
		if (!placeable.canPlaceDirectlyAtPosition(item, this.mc.currentWorld, this.mc.thePlayer,
			this.mc.bridgePos, Side.TOP, 0.5d, 0.5d)) return;

		this.mc.canBridge = true;
	}

	/**
	 * Computes the FOV in degrees. With isModifiedByFOV false (the hand pass) the base stays 70
	 * and the speed multiplier is not applied. Otherwise the camera FOV value maps as
	 * value*100+30, truncated, so 0.4 gives 70, then it is scaled by the lerped speed multiplier.
	 */
	private float getFOVModifier(float partialTick, boolean isModifiedByFOV) {
		Mob mob = null;

		if (this.mc.activeCamera instanceof EntityCamera entityCamera) {
			mob = entityCamera.mob;
		}

		float fov = 70.0F;

		if (isModifiedByFOV) {
			fov = (int) (this.mc.activeCamera.getFov() * 100D + 30D);

			fov *= org.joml.Math.lerp(this.fovModOld, this.fovMod, partialTick);
		}

		// Being under water narrows the view by 10 degrees, but only while the FOV modification
		// option is on.
		if (GameSettings.FOV_MODIFICATION.value &&
				CameraUtil.isUnderLiquid(this.mc.activeCamera, this.mc.currentWorld, Materials.WATER, partialTick)) {
			fov -= 10.0F;
		}

		// A dead mob's FOV narrows over time: deathTime 0 gives a divisor of 1, while deathTime 20
		// gives (1 - 500/520)*2 + 1 ≈ 1.077, so 70 becomes about 65.
		if (mob != null && mob.getHealth() <= 0) {
			float deathTimeTicks = mob.deathTime + (partialTick);
			fov /= (1.0F - 500.0F / (deathTimeTicks + 500.0F)) * 2.0F + 1.0F;
		}

		return fov + this.fovModifierLast + (this.fovModifier - this.fovModifierLast) * partialTick;
	}

	@NotNull
	private Matrix4f hurtCameraEffect(@NotNull Matrix4f matrix, float partialTick) {
		if (this.mc.activeCamera instanceof EntityCamera entityCamera) {
			Mob mob = entityCamera.mob;

			// Goes negative once the hurt timer has run out and the partial tick passes it, which
			// skips the shake.
			float hurtInterp = mob.hurtTime - partialTick;

			if (mob.getHealth() <= 0) {
				float deathTimeTicks = mob.deathTime + (partialTick);
				// Death roll in degrees: 40 - 8000/200 = 0 at deathTime 0, and 40 - 8000/220 ≈ 3.6
				// at deathTime 20, approaching 40.
				matrix.rotateZ(org.joml.Math.toRadians(40.0F - 8000.0F / (deathTimeTicks + 200.0F)));
			}

			if (hurtInterp >= 0.0F) {
				hurtInterp /= mob.maxHurtTime;
				// Normalises to 0..1 and raises it to the fourth power before sin(x*pi); at the
				// start of the hurt timer this gives sin(pi) = 0, and halfway it gives sin(pi/16)
				// ≈ 0.195, a roll of about 2.7 degrees.
				hurtInterp = MathHelper.sin(hurtInterp * hurtInterp * hurtInterp * hurtInterp * (float) Math.PI);

				float attackedAtYaw = mob.attackedAtYaw;
				// Rotating by the attack yaw, rolling, then rotating back tilts the view about the
				// direction the hit came from rather than the view axis.
				matrix.rotateY(org.joml.Math.toRadians(-attackedAtYaw));
				matrix.rotateZ(org.joml.Math.toRadians(-hurtInterp * 14.0F));
				matrix.rotateY(org.joml.Math.toRadians(attackedAtYaw));

				return matrix;
			}
		}

		return matrix;
	}

	@NotNull
	private Matrix4f setupViewBobbing(@NotNull Matrix4f matrix, float partialTick, boolean isHand) {
		if (this.mc.activeCamera instanceof EntityCamera entityCamera && entityCamera.mob instanceof Player player) {
			float walkDist = -MathHelper.lerp(player.walkDistO, player.walkDist, partialTick);
			float cameraVel = MathHelper.lerp(player.cameraVelocityOld, player.cameraVelocity, partialTick);
			float cameraPitch = MathHelper.lerp(player.prevCameraPitch, player.cameraPitch, partialTick);

			// The hand pass while riding a pig uses a quarter of the velocity and half the walk
			// distance, so the held item sways less.
			if (isHand && player.vehicle instanceof MobPig) {
				cameraVel /= 4.0F;
				walkDist /= 2.0F;
			}

			if (player.isSkating) {
				walkDist *= 0.25F;
				cameraPitch *= 0.25F;
			}

			// With walkDist 0.5 and velocity 0.1 the sway is sin(pi/2)*0.1*0.5 = 0.05 sideways and
			// -|cos(pi/2)|*0.1 = 0 vertically.
			matrix.translate(MathHelper.sin(walkDist * (float)Math.PI) * cameraVel * 0.5F,
				-Math.abs(MathHelper.cos(walkDist * (float)Math.PI) * cameraVel), 0F);

			matrix.rotateZ(org.joml.Math.toRadians(MathHelper.sin(walkDist * (float)Math.PI) * cameraVel * 3F));
			matrix.rotateX(org.joml.Math.toRadians(Math.abs(MathHelper.cos(walkDist * (float)Math.PI - 0.2F) * cameraVel) * 5F));
			matrix.rotateX(org.joml.Math.toRadians(cameraPitch));
		}

		return matrix;
	}

	/**
	 * Chooses which camera type follows the current mob. Photo mode installs a new isometric
	 * camera on every call; sleeping swaps in a sleeping camera once; otherwise the third-person
	 * setting 0, 1 or 2 picks first person, rear or front. A camera is only replaced when its type
	 * differs, so existing camera state is kept. Cameras that are not EntityCamera are left alone.
	 */
	private void setupCamera(float partialTick) {
		if (this.mc.activeCamera instanceof EntityCamera entityCamera) {
			Mob mob = entityCamera.mob;

			if (this.mc.currentScreen instanceof ScreenPhotoMode) {
				this.mc.activeCamera = new EntityCameraIsometric(this.mc, mob);
			}
			else if (mob.isPlayerSleeping()) {
				if (!(this.mc.activeCamera instanceof EntityCameraSleeping)) {
					// The sleeping camera is seeded with the current camera's block position,
					// interpolated position and rotation, which it receives as its starting
					// values.
					this.mc.activeCamera = new EntityCameraSleeping(this.mc, mob,
						MathHelper.floor(mob.x), MathHelper.floor(mob.y), MathHelper.floor(mob.z),
						this.mc.activeCamera.getX(partialTick), this.mc.activeCamera.getY(partialTick),
						this.mc.activeCamera.getZ(partialTick), this.mc.activeCamera.getYRot(partialTick),
						this.mc.activeCamera.getXRot(partialTick));
				}
			}
			else if (GameSettings.THIRD_PERSON_VIEW.value == 0 && !(this.mc.activeCamera instanceof EntityCameraFirstPerson)) {
				this.mc.activeCamera = new EntityCameraFirstPerson(this.mc, mob);
			}
			else if (GameSettings.THIRD_PERSON_VIEW.value == 1 && !(this.mc.activeCamera instanceof EntityCameraThirdPersonRear)) {
				this.mc.activeCamera = new EntityCameraThirdPersonRear(this.mc, mob);
			}
			else if (GameSettings.THIRD_PERSON_VIEW.value == 2 && !(this.mc.activeCamera instanceof EntityCameraThirdPersonFront)) {
				this.mc.activeCamera = new EntityCameraThirdPersonFront(this.mc, mob);
			}
		}
	}

	@NotNull
	public Matrix4f orientCamera(@NotNull Matrix4f matrix, float partialTick) {
		setupCamera(partialTick);

		if (!(this.mc.currentScreen instanceof ScreenPhotoMode) && !GameSettings.LOCK_CAMERA.value) {
			matrix.rotateX(org.joml.Math.toRadians((float) this.mc.activeCamera.getXRot(partialTick)));
			// The 180 degree offset is added to the camera yaw before it is applied.
			matrix.rotateY(org.joml.Math.toRadians((float) (this.mc.activeCamera.getYRot(partialTick) + 180D)));
		}

		if (this.mc.currentScreen instanceof ScreenPhotoMode screenPhotoMode) {
			matrix.rotateX(org.joml.Math.toRadians(screenPhotoMode.getTilt(partialTick)));
			// Photo mode applies its own tilt and a yaw of 45 + 45 times the rotation value, so a
			// rotation of 1 gives 90 degrees.
			matrix.rotateY(org.joml.Math.toRadians(45F + 45F * screenPhotoMode.getRotation(partialTick)));
		}

		return matrix;
	}

	@NotNull
	public Matrix4f getProjectionMatrix(@NotNull Matrix4f matrix, float partialTick) {
		matrix.identity();

		this.farPlaneDistance = GameSettings.RENDER_DISTANCE.value * 16;

		float fov = this.getFOVModifier(partialTick, true);

		if (this.zooming) {
			fov = this.getZoomedFOV(fov, partialTick);
		}
		else {
			this.zoomProgress = 0.0F;
		}

		if (this.mc.currentScreen instanceof ScreenPhotoMode screenPhotoMode) {
			// Each zoom step halves the visible area: zoom 1 divides the window size by 2.
			double div = Math.pow(2D, screenPhotoMode.getZoom(partialTick));

			// Because the ortho is applied to vertices before this translation, 0..w/div maps to
			// 0..2 in NDC, so the visible range becomes -w/(2·div)..w/(2·div), centred on the
			// camera.
			matrix.translate(1F, 1F, 0F);
			matrix.ortho(0F, (float) (this.mc.gameWindow.getWidthPixels() / div), 0F,
				(float) (this.mc.gameWindow.getHeightPixels() / div), this.farPlaneDistance * -2F, this.farPlaneDistance * 2F);
			// The pan is applied to vertices before the ortho, so it is in view units; Y is
			// negated.
			matrix.translate(screenPhotoMode.getPanX(partialTick), -screenPhotoMode.getPanY(partialTick), 0F);
		}
		else {
			matrix.identity()
				.perspective(org.joml.Math.toRadians(fov), (float) this.mc.gameWindow.getWidthPixels() / this.mc.gameWindow.getHeightPixels(),
					0.05F, this.farPlaneDistance * 2.0F);
		}

		return matrix;
	}

	@NotNull
	public Matrix4f getViewMatrix(@NotNull Matrix4f matrix, float partialTick) {
		matrix.identity();

		this.hurtCameraEffect(matrix, partialTick);

		if (GameSettings.VIEW_BOBBING.value && !(this.mc.currentScreen instanceof ScreenPhotoMode)) {
			this.setupViewBobbing(matrix, partialTick, false);
		}

		float portalIntensity = GameSettings.SCREEN_MOTION_EFFECTS.value ?
			MathHelper.lerp(this.mc.thePlayer.prevTimeInPortal, this.mc.thePlayer.timeInPortal, partialTick) : 0.0F;

		if (portalIntensity > 0.0F) {
			// Portal stretch: at intensity 1 the factor is (5/6 - 0.04)² ≈ 0.629, so X is scaled
			// by about 1.59.
			float scaleFactor = 5.0F / (portalIntensity * portalIntensity + 5.0F) - portalIntensity * 0.04F;
			scaleFactor *= scaleFactor;

			float rotation = org.joml.Math.toRadians((this.tick + partialTick) * 20.0F);
			// The stretch is wrapped in a rotation and its inverse about the diagonal axis (0,
			// 0.7071, 0.7071), and that axis turns 20 degrees per tick, so the stretch direction
			// spins.
			matrix.rotate(rotation, 0.0f, 0.7071f, 0.7071f);
			matrix.scale(1.0F / scaleFactor, 1.0F, 1.0F);
			matrix.rotate(-rotation, 0.0f, 0.7071f, 0.7071f);
		}

		this.orientCamera(matrix, partialTick);

		return matrix;
	}

	/**
	 * Draws the first-person hand with its own projection and view, then ends the world render
	 * through endRenderWorld and draws screen overlays; it must stay the last step of renderWorld.
	 */
	private void renderHand(float partialTick) {
		Matrix4f projMat = GLRenderer.projectionM4f();
		projMat.identity();

		this.farPlaneDistance = GameSettings.RENDER_DISTANCE.value * 16;

		// The FOV is not modified here, so the base is 70 degrees and the hand does not stretch
		// with the speed FOV.
		float fov = this.getFOVModifier(partialTick, false);

		if (this.zooming) {
			fov = this.getZoomedFOV(fov, partialTick);
		}
		else {
			this.zoomProgress = 0.0F;
		}

		// With translate and scale set before the perspective, each NDC depth d becomes 0.1·d - 1,
		// giving the hand a compressed depth range separate from the world's.
		projMat.translate(0f, 0f, -1f);
		projMat.scale(1f, 1f, 0.1f);
		projMat.perspective(org.joml.Math.toRadians(fov), (float) this.mc.gameWindow.getWidthPixels() / this.mc.gameWindow.getHeightPixels(),
			0.05F, this.farPlaneDistance * 2.0F);

		Matrix4f viewMat = GLRenderer.viewM4f();
		viewMat.identity();

		GLRenderer.modelM4f().identity();

		GLRenderer.pushFrame();

		this.hurtCameraEffect(viewMat, partialTick);

		if (GameSettings.VIEW_BOBBING.value) {
			this.setupViewBobbing(viewMat, partialTick, true);
		}

		// The hand is drawn only in first person, outside photo mode, for a non-sleeping
		// EntityCamera mob, and when immersive mode allows it; it is also hidden while zooming.
		if (GameSettings.THIRD_PERSON_VIEW.value == 0 && !(this.mc.currentScreen instanceof ScreenPhotoMode) &&
				this.mc.activeCamera instanceof EntityCamera && !((EntityCamera) this.mc.activeCamera).mob.isPlayerSleeping() &&
				GameSettings.IMMERSIVE_MODE.drawHand()) {
			this.lightmapHelper.enableLightmapRendering();

			if (!this.zooming) {
				this.itemRenderer.renderItemInFirstPerson(partialTick);
			}

			this.lightmapHelper.disableLightmapRendering();
		}

		GLRenderer.popFrame();

		Debug.change("post");

		this.mc.renderer.endRenderWorld(partialTick);

		if (GameSettings.THIRD_PERSON_VIEW.value == 0 && this.mc.activeCamera instanceof EntityCamera &&
				!((EntityCamera) this.mc.activeCamera).mob.isPlayerSleeping()) {
			this.itemRenderer.renderOverlays(partialTick);
			this.hurtCameraEffect(viewMat, partialTick);
		}
		if (GameSettings.VIEW_BOBBING.value) {
			this.setupViewBobbing(viewMat, partialTick, false);
		}
	}

	/**
	 * Zoom FOV. The base is scaled to 45 percent, so 70 becomes 31.5, and the scroll wheel then
	 * widens or narrows it through a logistic curve.
	 */
	private float getZoomedFOV(float currentFov, float partialTick) {
		currentFov *= 0.45F;

		float prevZoomProgress = this.zoomProgress;

		// Mouse.getDWheel returns the wheel movement since its last call, so the projection, hand
		// and cloud passes that call this in one frame each see only the movement that is new to
		// them.
		this.zoomProgress -= Mouse.getDWheel() / 4F;
		this.zoomProgress = MathHelper.clamp(this.zoomProgress, -7.5F, 7.5F);

		final float maxFOV = 160.0F;
		final float minFOV = 5.0F;

		float zoom = prevZoomProgress + (this.zoomProgress - prevZoomProgress) * partialTick;

		// The branch follows the new zoomProgress while the formula uses the interpolated value.
		// Positive zoom widens from 31.5 toward 160: logistic(0) = 0.5 leaves 31.5, and
		// logistic(7.5) ≈ 1 gives about 160.
		if (this.zoomProgress > 0.0F) {
			return currentFov + 2.0F * (maxFOV - currentFov) * (this.logisticFunc(zoom) - 0.5F);
		}
		else {
			// Zero or negative zoom narrows toward 5: at 0 this gives 5 + 2*26.5*0.5 = 31.5, and
			// at -7.5 it gives about 5.
			return minFOV + 2.0F * (currentFov - minFOV) * this.logisticFunc(zoom);
		}
	}

	/**
	 * Returns the logistic 1/(1 + e^(-1.1x)), which lies between 0 and 1 and equals 0.5 at 0; x =
	 * 2 gives about 0.900.
	 */
	private float logisticFunc(float val) {
		float maxValue = 1.0f;
		float steepness = 1.1F;
		float midpoint = 0.0f;
		return (float) (maxValue / (1 + Math.pow(Math.E, -steepness * (val - midpoint))));
	}

	/**
	 * Per-frame entry point. It turns look input into player rotation, then draws the world with
	 * pacing and the HUD, or the GUI-only view when there is no world, and finally toasts and the
	 * open screen.
	 */
	public void updateCameraAndRender(float partialTick) {
		this.lightmapHelper.update(partialTick);

		if (this.mc.inGameHasFocus) {
			if (Mouse.isGrabbed()) {
				// A sensitivity setting of 0.5 gives 0.5*0.6 + 0.2 = 0.5, cubed and times 8 = 1.0;
				// zooming then quarters it.
				float sensitivity = GameSettings.MOUSE_SENSITIVITY.value * 0.6F + 0.2F;
				sensitivity = sensitivity * sensitivity * sensitivity * 8.0F;

				if (this.zooming) {
					sensitivity *= 0.25F;
				}

				float deltaX = (float) this.mc.mouseInput.deltaX * sensitivity;
				float deltaY = (float) this.mc.mouseInput.deltaY * sensitivity;

				int invertMultiplier = 1;

				if (GameSettings.INVERT_MOUSE.value) {
					invertMultiplier = -1;
				}

				if (GameSettings.SMOOTH_CAMERA.value) {
					// The filter strength scales with sensitivity, so higher sensitivity smooths
					// over larger steps.
					deltaX = this.mouseFilterXAxis.getSmoothedDelta(deltaX, 0.05F * sensitivity);
					deltaY = this.mouseFilterYAxis.getSmoothedDelta(deltaY, 0.05F * sensitivity);
				}
				else {
					this.mouseFilterXAxis.reset();
					this.mouseFilterYAxis.reset();
				}

				this.mc.thePlayer.interpolateTurn(deltaX, deltaY * invertMultiplier);
			}

			if (this.mc.controllerInput != null) {
				// Scaled by the frame delta so stick turning speed does not depend on frame rate;
				// the Y axis is negated.
				double sensitivity = Time.delta * 2000.0d *
					(GameSettings.CONTROLLER_SENSITIVITY.value + 0.5f);

				if (this.zooming) {
					sensitivity *= 0.25d;
				}

				double x = this.mc.controllerInput.joyRight.getX() * sensitivity;
				double y = -this.mc.controllerInput.joyRight.getY() * sensitivity;

				this.mc.thePlayer.interpolateTurn((float) x, (float) y);
			}

			if (!GameSettings.SHOW_FRAME_TIMES.value) {
				// Look-key states are also stored on the player's input before they are summed
				// into a per-axis direction of -1, 0 or 1.
				PlayerInput playerInput = this.mc.thePlayer.input;

				float x = 0.0F;
				float y = 0.0F;

				playerInput.pressedLookUp = GameSettings.KEY_LOOK_UP.isPressed();
				playerInput.pressedLookDown = GameSettings.KEY_LOOK_DOWN.isPressed();
				playerInput.pressedLookLeft = GameSettings.KEY_LOOK_LEFT.isPressed();
				playerInput.pressedLookRight = GameSettings.KEY_LOOK_RIGHT.isPressed();

				if (playerInput.pressedLookUp) {
					y += 1.0F;
				}
				if (playerInput.pressedLookDown) {
					y -= 1.0F;
				}
				if (playerInput.pressedLookLeft) {
					x -= 1.0F;
				}
				if (playerInput.pressedLookRight) {
					x += 1.0F;
				}

				// Keyboard look is likewise scaled by the frame delta; sneaking halves it and
				// zooming quarters it.
				float sensitivity = (float) (Time.delta * 1000.d *
					(GameSettings.MOUSE_SENSITIVITY.value + 0.5F));

				if (this.mc.thePlayer.isSneaking()) {
					sensitivity *= 0.5F;
				}

				if (this.zooming) {
					sensitivity *= 0.25F;
				}

				x *= sensitivity;
				y *= sensitivity;

				this.mc.thePlayer.interpolateTurn(x, y);
			}
		}

		if (!this.mc.skipRenderWorld) {
			int fpsLimit;

			int width = this.mc.resolution.getScaledWidthScreenCoords();
			int height = this.mc.resolution.getScaledHeightScreenCoords();
			// Converts the mouse position from window to GUI coordinates and flips Y because the
			// input origin is bottom-left: with a GUI height of 240 and a window height of 480,
			// input y 0 maps to 240 - 0 - 1 = 239.
			int mouseX = Mouse.getX() * width / this.mc.resolution.getWidthScreenCoords();
			int mouseY = height - Mouse.getY() * height / this.mc.resolution.getHeightScreenCoords() - 1;

			if (GameSettings.ENABLE_VSYNC.value) {
				fpsLimit = 999;
			}
			else {
				fpsLimit = GameSettings.CUSTOM_FPS_LIMIT.value;
			}

			// A limit of zero or below becomes 1, so nsPerSecond / fpsLimit never divides by zero.
			if (fpsLimit <= 0) {
				fpsLimit = 1;
			}

			GL41.glViewport(0, 0, this.mc.gameWindow.getWidthPixels(), this.mc.gameWindow.getHeightPixels());

			if (this.mc.currentWorld != null) {
				Debug.change("world");

				// With no FPS cap the chunk-update deadline is 0, which makes renderWorld call
				// updateDirtyChunks once without waiting.
				if (!GameSettings.ENABLE_VSYNC.value && GameSettings.CUSTOM_FPS_LIMIT.value == 0) {
					this.renderWorld(partialTick, 0L);
				}
				else {
					this.renderWorld(partialTick, this.systemTime + nsPerSecond / fpsLimit);
				}

				Debug.change("misc");

				if (GameSettings.ENABLE_VSYNC.value || GameSettings.CUSTOM_FPS_LIMIT.value > 0) {
					Debug.change("sleep");
					// Sleeps for what is left of the frame budget: at 60 FPS the budget is about
					// 16.7 ms, so a frame that took 6 ms sleeps about 10.7 ms, split into whole
					// milliseconds and leftover nanoseconds.
					long timeToSleep = this.systemTime + nsPerSecond / fpsLimit - System.nanoTime();
					long millis = timeToSleep / 1000000L;
					int nanos = (int) (timeToSleep - millis * 1000000L);

					// Negative remainders and waits of 500 ms or more are not slept.
					if (millis > 0L && millis < 500L) {
						try {
							Thread.sleep(millis, nanos);
						}
						catch (InterruptedException ex) {
							LOGGER.error("", ex);
						}
					}

					Debug.change("misc");
				}

				// Taken after the sleep, so the HUD and screen drawing below count toward the next
				// frame's budget.
				this.systemTime = System.nanoTime();

				Debug.change("hud");

				this.mc.hudIngame.renderGameOverlay(partialTick, this.mc.currentScreen != null, mouseX, mouseY);

				Debug.change("misc");
			}
			else {
				// Without a world, all three matrices are reset and the GUI projection is loaded
				// before screens are drawn.
				GLRenderer.projectionM4f().identity();
				GLRenderer.viewM4f().identity();
				GLRenderer.modelM4f().identity();

				this.setupScaledResolution();

				if (GameSettings.ENABLE_VSYNC.value || GameSettings.CUSTOM_FPS_LIMIT.value > 0) {
					Debug.change("sleep");
					long sleepMillis = (this.systemTime + nsPerSecond / fpsLimit - System.nanoTime()) / 1000000L;

					// A negative remainder gets 10 ms added, so a frame up to 10 ms over budget
					// still sleeps briefly; -3 becomes a 7 ms sleep.
					if (sleepMillis < 0) {
						sleepMillis += 10L;
					}

					if (sleepMillis > 0L && sleepMillis < 500L) {
						try {
							Thread.sleep(sleepMillis);
						}
						catch (InterruptedException ex) {
							LOGGER.error("", ex);
						}
					}

					Debug.change("misc");
				}

				this.systemTime = System.nanoTime();
			}

			this.mc.guiToasts.render(partialTick);

			if (this.mc.currentScreen != null) {
				GLRenderer.pushFrame();

				GLRenderer.enableState(State.BLEND);
				GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

				GLRenderer.enableState(State.DEPTH_TEST);
				GLRenderer.setDepthFunc(CompareFunc.LESS_EQUAL);

				Debug.change("gui");

				// Clearing depth lets the screen draw over the world without being hidden by world
				// depth.
				GL41.glClear(GL_DEPTH_BUFFER_BIT);

				if (this.mc.inputType == InputType.CONTROLLER) {
					mouseX = (int)this.mc.controllerInput.cursorX;
					mouseY = (int)this.mc.controllerInput.cursorY;
				}

				// The cursor is reset to an arrow before rendering so a screen only shows a
				// different cursor while it keeps asking for one.
				this.mc.currentScreen.setDesiredCursor(CursorShape.ARROW);
				this.mc.currentScreen.render(mouseX, mouseY, partialTick);

				// Checked again because render can close the screen.
				if (this.mc.currentScreen != null) {
					CursorShape newCursor = this.mc.currentScreen.getDesiredCursor();

					if (!GameSettings.DYNAMIC_CURSOR.value) {
						newCursor = CursorShape.ARROW;
					}

					// The window cursor is only changed when the shape differs from the current
					// one.
					if (this.mc.gameWindow.getCursorShape() != newCursor) {
						this.mc.gameWindow.setCursorShape(newCursor);
					}
				}

				if (this.mc.inputType == InputType.CONTROLLER && this.mc.currentScreen != null) {
					this.mc.currentScreen.drawControllerCursor();
				}

				Debug.change("misc");

				GLRenderer.popFrame();
			}
		}
	}

	/**
	 * Draws one world frame. updateRenderersUntil is the nanoTime deadline for chunk rebuilding; 0
	 * means a single update pass.
	 */
	public void renderWorld(float partialTicks, long updateRenderersUntil) {
		GLRenderer.pushFrame();

		GLRenderer.setShader(Shaders.WORLD);

		Debug.push("misc");

		Colorizers.update(false);

		RenderGlobal renderGlobal = this.mc.renderGlobal;
		ParticleEngine particleEngine = this.mc.particleEngine;

		GLRenderer.enableState(State.CULL_FACE);
		GLRenderer.enableState(State.DEPTH_TEST);

		// The camera can still be null when a frame is drawn before the first tick.
		if (this.mc.activeCamera == null) {
			this.mc.activeCamera = new EntityCameraFirstPerson(this.mc, this.mc.thePlayer);
		}

		// Targeting is refreshed before drawing so this frame's outlines match the current
		// crosshair.
		this.getMouseOver(partialTicks);

		if (this.mc.activeCamera instanceof EntityCamera camera) {
			Mob activeEntity = camera.mob;

			double viewEntityX = activeEntity.xo + (activeEntity.x - activeEntity.xo) * partialTicks;
			double viewEntityZ = activeEntity.zo + (activeEntity.z - activeEntity.zo) * partialTicks;

			ChunkProvider chunkProvider = this.mc.currentWorld.getChunkProvider();
			// The interpolated camera-mob position is floored and shifted by 4 to get chunk
			// coordinates: x -1.5 floors to -2, and -2 >> 4 = -1.
			int chunkX = MathHelper.floor_float(((float) viewEntityX)) >> 4;
			int chunkZ = MathHelper.floor_float(((float) viewEntityZ)) >> 4;

			chunkProvider.setCurrentChunkOver(chunkX, chunkZ);
		}

		this.fogManager.updateFogColor(partialTicks);

		Debug.change("post");

		this.mc.renderer.beginRenderWorld(partialTicks);

		GL41.glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);

		GLRenderer.enableState(State.CULL_FACE);

		// When the camera mob has been removed, the full tick (1) is used in place of the partial
		// tick for the matrices.
		float pt = this.mc.activeCamera instanceof EntityCamera entityCamera && entityCamera.mob.isRemoved() ? 1f : partialTicks;

		this.getProjectionMatrix(GLRenderer.projectionM4f(), pt);
		this.getViewMatrix(GLRenderer.viewM4f(), pt);
		// The frustum is rebuilt after both matrices are set, so culling uses this frame's view.
		CameraFrustum.recalcFrustrum();

		Debug.change("sky");

		// Sky is skipped at render distance 4 or less and in the model viewer screen.
		if (GameSettings.RENDER_DISTANCE.value > 4 && !(this.mc.currentScreen instanceof ScreenModelViewer)) {
			renderGlobal.renderSky(partialTicks);
		}

		Debug.change("misc");

		this.fogManager.setupFog(0, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());

		this.mc.renderGlobal.cull(this.mc.activeCamera.getFrustum(), partialTicks);

		Debug.change("aurora");

		if (GameSettings.AURORA.value) {
			if (WorldTypeFXDispatcher.getInstance().getDispatch(this.mc.currentWorld.getWorldType()).hasAurora()) {
				renderGlobal.renderAurora(this.mc.activeCamera, partialTicks);
			}
		}

		Debug.change("update");

		int loops = 1;

		if (GameSettings.KEY_LOAD_CHUNKS_QUICKLY.isPressed()) {
			loops = 40;
		}

		for (int i = 0; i < loops; ++i) {
			// updateDirtyChunks returning false keeps the loop going until the deadline; a
			// remaining time below zero or above one second ends it. Holding the quick-load key
			// repeats the whole pass 40 times.
			while (!this.mc.renderGlobal.updateDirtyChunks(this.mc.activeCamera) && updateRenderersUntil != 0L) {
				long timeRemaining = updateRenderersUntil - System.nanoTime();

				if (timeRemaining < 0L || timeRemaining > nsPerSecond) {
					break;
				}
			}
		}

		this.fogManager.setupFog(0, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());

		TextureRegistry.worldAtlas.bind();

		Debug.change("terrain");

		Lighting.enableLight();

		GLRenderer.pushFrame();
		GLRenderer.setDepthFunc(CompareFunc.LESS_EQUAL);

		// Binds the emissive layer to texture unit 2 and the colour mask to unit 3 for the terrain
		// shader, then returns to unit 0 so later binds land on the base unit.
		GL41.glActiveTexture(GL_TEXTURE2);
		TextureRegistry.worldAtlas.layerTextureMap.get("emissive").bind();
		GL41.glActiveTexture(GL_TEXTURE3);
		TextureRegistry.worldAtlas.layerTextureMap.get("maskColor").bind();
		GL41.glActiveTexture(GL_TEXTURE0);

		GLRenderer.setShader(Shaders.TERRAIN);
		GLRenderer.globalSetUniforms(Shaders.TERRAIN);
		this.lightmapHelper.enableLightmapRendering();

		this.mc.terrainRenderer.renderSolidTerrain(partialTicks);

		GLRenderer.popFrame();

		Debug.change("entities");

		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA,BlendFactor.ONE_MINUS_SRC_ALPHA);
		renderGlobal.renderEntities(this.mc.activeCamera, partialTicks);

		Debug.change("particles");

		// Blending is off for lit particles; the unlit particles below get full lightmap strength
		// inside their own frame.
		GLRenderer.disableState(State.BLEND);

		particleEngine.renderLitParticles(this.mc.activeCamera, partialTicks);
		Lighting.disable();

		this.fogManager.setupFog(0, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());
		GLRenderer.pushFrame();
		GLRenderer.setLightMapStrength(1.0f);
		this.mc.renderer.beginRenderParticles(partialTicks);
		particleEngine.renderParticles(this.mc.activeCamera, partialTicks);
		this.mc.renderer.endRenderParticles(partialTicks);
		GLRenderer.popFrame();

		this.lightmapHelper.disableLightmapRendering();

		Debug.change("outline");

		// Block targets get the breaking overlay before the selection box; with no target, the
		// bridging preview box is drawn at bridgePos.
		if (this.mc.objectMouseOver != null) {
			if (this.mc.objectMouseOver instanceof HitResult.Tile hitTile) {
				renderGlobal.drawBlockBreaking(this.mc.activeCamera, hitTile, partialTicks);
			}

			renderGlobal.drawSelectionBox(this.mc.activeCamera, this.mc.objectMouseOver, partialTicks);
		}
		else if (this.mc.canBridge) {
			renderGlobal.drawTileSelectionBox(this.mc.activeCamera, this.mc.bridgePos, partialTicks);
		}

		Debug.change("debugoverlays");

		if (GameSettings.SHOW_COLLISION_BOXES.value) {
			renderGlobal.drawDebugEntityOutlines(this.mc.activeCamera, partialTicks);
		}

		if (GameSettings.SHOW_CHUNK_BORDERS.value) {
			renderGlobal.drawDebugChunkBorders(this.mc.activeCamera, partialTicks);
		}

		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA,BlendFactor.ONE_MINUS_SRC_ALPHA);

		this.fogManager.setupFog(0, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());
		GLRenderer.enableState(State.BLEND);
		GLRenderer.enableState(State.CULL_FACE);
		TextureRegistry.worldAtlas.bind();
		Lighting.enableLight();

		Debug.change("water");

		this.lightmapHelper.enableLightmapRendering();

		GLRenderer.pushFrame();

		GLRenderer.enableState(State.BLEND);
		// Translucent terrain is drawn with face culling off and alpha blending, using the world
		// shader.
		GLRenderer.disableState(State.CULL_FACE);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA,BlendFactor.ONE_MINUS_SRC_ALPHA);
		GLRenderer.setShader(Shaders.WORLD);
		GLRenderer.globalSetUniforms(Shaders.WORLD);

		this.mc.terrainRenderer.renderTranslucentTerrain(partialTicks);
		GLRenderer.popFrame();
		this.lightmapHelper.disableLightmapRendering();

		Lighting.disable();

		Debug.change("outline");

		// The outline pass is repeated after translucent terrain.
		if (this.mc.objectMouseOver != null) {
			renderGlobal.drawSelectionBox(this.mc.activeCamera, this.mc.objectMouseOver, partialTicks);
		}
		else if (this.mc.canBridge) {
			renderGlobal.drawTileSelectionBox(this.mc.activeCamera, this.mc.bridgePos, partialTicks);
		}

		Debug.change("weather");

		// Depth writes, culling and blending are set before precipitation, which sets the rest of
		// its own state inside its frame.
		GLRenderer.setDepthMask(true);
		GLRenderer.enableState(State.CULL_FACE);
		GLRenderer.disableState(State.BLEND);

		this.renderPrecipitation(partialTicks);

		if (GameSettings.CLOUDS.value) {
			Debug.change("clouds");

			GLRenderer.pushFrame();

			// Clouds get their own projection whose far plane is multiplied by the cloud render
			// distance setting, and fog mode -1 stretched by the same factor.
			float fov = this.getFOVModifier(pt, true);

			if (this.zooming) {
				fov = this.getZoomedFOV(fov, pt);
			}

			GLRenderer.projectionM4f().identity().perspective(org.joml.Math.toRadians(fov), (float) this.mc.gameWindow.getWidthPixels() / this.mc.gameWindow.getHeightPixels(),
				0.05F, this.farPlaneDistance * 2.0F * GameSettings.CLOUD_RENDER_DISTANCE.value);

			this.fogManager.setupFog(-1, this.farPlaneDistance * GameSettings.CLOUD_RENDER_DISTANCE.value, partialTicks, GLRenderer.getFogState());
			renderGlobal.renderClouds(partialTicks);
			GLRenderer.popFrame();
		}

		Debug.change("misc");

		// Fog mode 1 is set for the hand pass, which also ends the world render; the hand uses the
		// same tick choice as the matrices above.
		this.fogManager.setupFog(1, this.farPlaneDistance, partialTicks, GLRenderer.getFogState());
		this.renderHand(this.mc.activeCamera instanceof EntityCamera camera && camera.mob.isRemoved() ? 1f : partialTicks);

		Debug.pop();

		GLRenderer.popFrame();
	}

	/**
	 * Spawns splash particles and plays the rain sound once per tick in a 19 by 19 block area
	 * around the camera, only for precipitation weather that spawns rain particles.
	 */
	private void addRainParticles() {
		if (GameSettings.PARTICLES_QUALITY.value == ParticlesQuality.NONE) return;

		@Nullable World world = this.mc.currentWorld;

		if (world == null) return;

		@Nullable Weather weather = world.getCurrentWeather();

		if (!(weather instanceof IPrecipitation precipitation) || !precipitation.spawnRainParticles()) return;

		float rainLevel = world.getWeatherManager().getWeatherIntensity() *
			world.getWeatherManager().getWeatherPower();

		if (GameSettings.PARTICLES_QUALITY.value == ParticlesQuality.REDUCED) {
			rainLevel /= 2.0F;
		}

		if (rainLevel == 0.0F) return;

		// Seeding with the tick makes the spawn pattern depend only on the tick number.
		this.random.setSeed(this.tick * 312987231L);
		int cameraX = MathHelper.floor(this.mc.activeCamera.getX());
		int cameraY = MathHelper.floor(this.mc.activeCamera.getY());
		int cameraZ = MathHelper.floor(this.mc.activeCamera.getZ());
		byte weatherDiameter = 10;
		double rainParticlePositionX = 0.0D;
		double rainParticlePositionY = 0.0D;
		double rainParticlePositionZ = 0.0D;
		int spawnedParticles = 0;

		// The count grows with the square of the level: level 1 gives 100 tries, and level 0.5
		// (reduced quality at full rain) gives 25.
		for(int particleIndex = 0; particleIndex < (int) (100.0F * rainLevel * rainLevel); ++particleIndex) {
			// Subtracting two draws from 0..9 gives offsets from -9 to 9, clustered near the
			// camera.
			int x = cameraX + this.random.nextInt(weatherDiameter) - this.random.nextInt(weatherDiameter);
			int z = cameraZ + this.random.nextInt(weatherDiameter) - this.random.nextInt(weatherDiameter);
			int heightmapPosition = world.findTopSolidBlock(x, z);
			int blockId = world.getBlockId(x, heightmapPosition - 1, z);
			@NotNull Biome biome = world.getBlockBiome(x, heightmapPosition, z);
			// A column counts only when its biome does not block this weather and its top solid
			// block is within 10 blocks above or below the camera; columns with air below the top
			// are skipped.
			if (!biome.blockedWeathers.contains(weather) && heightmapPosition <= cameraY + weatherDiameter &&
					heightmapPosition >= cameraY - weatherDiameter) {
				float blockX = this.random.nextFloat();
				float blockZ = this.random.nextFloat();
				if (blockId != Blocks.AIR.id()) {
					// Lava surfaces get smoke; other blocks get a water drop raised 0.1 above the
					// top, less the block's minimum Y bound.
					if (Blocks.blocksList[blockId].getMaterial() == Materials.LAVA) {
						this.mc.particleEngine.add(new ParticleSmoke(world, (x + blockX), ((heightmapPosition + 0.1F) -
							Blocks.blocksList[blockId].getBounds().minY()), (z + blockZ), 0.0D, 0.0D, 0.0D, 1.0F, 0));
					}
					else {
						// Each drop replaces the stored sound position with probability 1/n for
						// the n-th drop, so the sound comes from one drop chosen uniformly.
						if (this.random.nextInt(++spawnedParticles) == 0) {
							rainParticlePositionX = (x + blockX);
							rainParticlePositionY = ((heightmapPosition + 0.1F) -
								Blocks.blocksList[blockId].getBounds().minY());
							rainParticlePositionZ = (z + blockZ);
						}
						this.mc.particleEngine.add(new ParticleWaterDrop(world, (x + blockX),
							(heightmapPosition + 0.1F) - Blocks.blocksList[blockId].getBounds().minY(), (z + blockZ), world.dimension));
					}
				}
			}
		}

		// nextInt(3) is compared with the counter before it increments, so the sound never fires
		// on the first tick, has a 1/3 then a 2/3 chance on the next two, and fires for certain on
		// the fourth.
		if (spawnedParticles > 0 && this.random.nextInt(3) < this.rainSoundCounter++) {
			this.rainSoundCounter = 0;
			float volume;
			float pitch;
			// When the chosen drop is above the camera and the column's height value exceeds the
			// camera's block Y, the sound is quieter and lower pitched.
			if (rainParticlePositionY > (this.mc.activeCamera.getY() + 1.0D) &&
					world.getHeightValue(MathHelper.floor(this.mc.activeCamera.getX()),
						MathHelper.floor(this.mc.activeCamera.getZ())) > MathHelper.floor(this.mc.activeCamera.getY())) {
				volume = 0.1F;
				pitch = 0.5F;
			}
			else {
				volume = 0.2F;
				pitch = 1.0F;
			}

			this.mc.currentWorld.playSoundEffect(null, SoundCategory.WEATHER_SOUNDS, rainParticlePositionX,
				rainParticlePositionY, rainParticlePositionZ, "ambient.weather.rain",
				volume * this.mc.currentWorld.getWeatherManager().getWeatherIntensity() *
					this.mc.currentWorld.getWeatherManager().getWeatherPower() * 0.5F, pitch);
		}
	}

	/**
	 * Draws falling precipitation as two crossed vertical quads in each column of a 21 by 21 area
	 * around the camera, all in one tessellator draw.
	 */
	protected void renderPrecipitation(float partialTick) {
		@Nullable World world = this.mc.currentWorld;

		if (world == null) return;

		@Nullable Weather weather = world.getCurrentWeather();

		if (!(weather instanceof @NotNull IPrecipitation precipitation)) return;

		int cameraBlockX = MathHelper.floor(this.mc.activeCamera.getX());
		int cameraBlockY = MathHelper.floor(this.mc.activeCamera.getY());
		int cameraBlockZ = MathHelper.floor(this.mc.activeCamera.getZ());

		@NotNull TessellatorGeneral t = GLRenderer.getTessellator();
		GLRenderer.pushFrame();

		GLRenderer.setShader(Shaders.WORLD);
		GLRenderer.setLightmapCoord2i(15, 15);
		GLRenderer.disableState(State.CULL_FACE);
		GLRenderer.enableState(State.BLEND);
		GLRenderer.setBlendFunc(BlendFactor.SRC_ALPHA,BlendFactor.ONE_MINUS_SRC_ALPHA);

		this.mc.textureManager.loadTexture(precipitation.getPrecipitationTexturePath(world.getWeatherManager().getWeatherPower(),
			world.getWeatherManager().getWeatherIntensity())).bind();

		double lerpedX = this.mc.activeCamera.getX(partialTick);
		double lerpedY = this.mc.activeCamera.getY(partialTick);
		double lerpedZ = this.mc.activeCamera.getZ(partialTick);
		int radius = 10;

		@NotNull TilePos queryPos = new TilePos();

		t.startDrawingQuads();
		for (int x = cameraBlockX - radius; x <= cameraBlockX + radius; ++x) {
			for (int z = cameraBlockZ - radius; z <= cameraBlockZ + radius; ++z) {
				int terrainHeight = Math.max(world.findTopSolidBlock(x, z), 0);
				queryPos.set(x, terrainHeight, z);
				@NotNull Biome biome = world.getBlockBiome(queryPos);

				if (biome.blockedWeathers.contains(weather)) continue;

				// Each column spans from 10 below to 10 above the camera, clamped up to the
				// terrain top; when the terrain reaches 10 above the camera both ends are equal
				// and the column is skipped.
				int y0 = Math.max(cameraBlockY - radius, terrainHeight);
				int y1 = Math.max(cameraBlockY + radius, terrainHeight);

				if (y0 == y1) continue;

				// The seed depends only on the column's x and z, so each column's random offsets
				// and speed stay the same from frame to frame.
				long seed = (x * x * 3121L + x * 45238971L + z * z * 418711L + z * 13761L);
				this.random.setSeed(seed);
				double relativeX = x + 0.5D - this.mc.activeCamera.getX(partialTick);
				double relativeZ = z + 0.5D - this.mc.activeCamera.getZ(partialTick);
				// This is the horizontal distance divided by the radius. It is 0 at the camera and
				// about 1.41 at the corners. Alpha falls off with its square, so a rain corner gets
				// (1 - 2) * 0.5 + 0.5 = 0.
				float distanceRatio = MathHelper.sqrt(relativeX * relativeX + relativeZ * relativeZ) / radius;

				float br;

				if (this.mc.fullbright) {
					br = 1.0f;
				}
				else {
					br = world.getLightBrightness(queryPos);
				}

				float vOffset, u, v;
				if (precipitation.getPrecipitationType() == IPrecipitation.Type.SNOW_LIKE) {
					float time = tick + partialTick;
					// Snow scrolls once every 512 ticks; u and v add per-column random drift.
					vOffset = ((this.tick & 0x1ff) + partialTick) / 512.F;
					u = this.random.nextFloat() + time * 0.01F * (float) this.random.nextGaussian();
					v = this.random.nextFloat() + time * (float) this.random.nextGaussian() * 0.001f;

					t.setColor4f(br, br, br, ((1.0F - distanceRatio * distanceRatio) * 0.3F +
						0.5F) * world.getWeatherManager().getWeatherIntensity() * world.getWeatherManager().getWeatherPower());
				}
				else if (precipitation.getPrecipitationType() == IPrecipitation.Type.RAIN_LIKE ||
					precipitation.getPrecipitationType() == IPrecipitation.Type.INVERTED_RAIN_LIKE) {
					float blockPosRainSpeed = 3.0F + this.random.nextFloat();
					// Rain speed is 3 to 4 per column, and adding the seed to the tick offsets
					// each column's 32-tick cycle so neighbouring columns are out of phase.
					vOffset = (((this.tick + seed) & 0x1FL) + partialTick) / 32.0F * blockPosRainSpeed;
					u = 0.f;
					v = 0.f;

					// Rain alpha uses intensity minus 0.1, floored at 0, so an intensity of 0.1 or
					// less draws invisible rain.
					t.setColor4f(br, br, br, ((1.0F - distanceRatio * distanceRatio) * 0.5F +
						0.5F) * Math.max(world.getWeatherManager().getWeatherIntensity() - 0.1F, 0.0f) *
						world.getWeatherManager().getWeatherPower());

					if (precipitation.getPrecipitationType() == IPrecipitation.Type.INVERTED_RAIN_LIKE) {
						vOffset = -vOffset;
					}
				}
				else {
					throw new IllegalStateException("Illegal weather type!");
				}

				// Vertices are offset by the interpolated camera position so they are
				// camera-relative; the translation is cleared after each column.
				t.setTranslation(-lerpedX, -lerpedY, -lerpedZ);
				// The first quad lies in the plane z + 0.5 along X, and the second in x + 0.5
				// along Z; V is y/4, so the texture repeats every 4 blocks.
				t.addVertexWithUV((x + 0.0D), ((y0) + 0.0D), (z + 0.5D), (0.0D + u), ((y0) / 4.0D + vOffset + v));
				t.addVertexWithUV((x + 1.0D), ((y0) + 0.0D), (z + 0.5D), (1.0D + u), ((y0) / 4.0D + vOffset + v));
				t.addVertexWithUV((x + 1.0D), ((y1) + 0.0D), (z + 0.5D), (1.0D + u), ((y1) / 4.0D + vOffset + v));
				t.addVertexWithUV((x + 0.0D), ((y1) + 0.0D), (z + 0.5D), (0.0D + u), ((y1) / 4.0D + vOffset + v));
				t.addVertexWithUV((x + 0.5D), ((y0) + 0.0D), (z + 0.0D), (0.0D + u), ((y0) / 4.0D + vOffset + v));
				t.addVertexWithUV((x + 0.5D), ((y0) + 0.0D), (z + 1.0D), (1.0D + u), ((y0) / 4.0D + vOffset + v));
				t.addVertexWithUV((x + 0.5D), ((y1) + 0.0D), (z + 1.0D), (1.0D + u), ((y1) / 4.0D + vOffset + v));
				t.addVertexWithUV((x + 0.5D), ((y1) + 0.0D), (z + 0.0D), (0.0D + u), ((y1) / 4.0D + vOffset + v));
				t.setTranslation(0.0D, 0.0D, 0.0D);
			}
		}

		t.draw();
		GLRenderer.popFrame();
	}

	/**
	 * Clears depth and loads the GUI projection and view matrices for drawing without a world.
	 */
	public void setupScaledResolution() {
		GL41.glClear(GL_DEPTH_BUFFER_BIT);
		this.mc.getGuiProjectionMatrix(GLRenderer.projectionM4f());
		this.mc.getGuiViewMatrix(GLRenderer.viewM4f());
	}
}
