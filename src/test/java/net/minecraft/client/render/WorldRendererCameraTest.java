/*
 * Tests how the world renderer builds its projection and view matrices from the player, the
 * options and the open screen, reading each result back from the matrices rather than from GL
 * state. Each test gets a fresh Start game, sets the FOV option to 0.4 and runs one renderer
 * update before reading anything. The options are static, so tearDown puts every option back to
 * its default to stop settings leaking between tests. The fov helper turns a projection into a
 * vertical angle in degrees, and viewOf shows where the view sends a world direction.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.camera.EntityCameraFirstPerson;
import net.minecraft.client.render.camera.EntityCameraIsometric;
import net.minecraft.client.render.camera.EntityCameraSleeping;
import net.minecraft.client.render.camera.EntityCameraThirdPersonFront;
import net.minecraft.client.render.camera.EntityCameraThirdPersonRear;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.pos.TilePos;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import start.Start;
import org.lwjgl.input.Mouse;

import static org.junit.jupiter.api.Assertions.*;

class WorldRendererCameraTest {
	private Minecraft mc;
	private PlayerLocal player;
	private WorldRenderer renderer;

	@BeforeEach
	void setUp() {
		// A new Start for each test, so player state such as hurt time, sleeping and portal time
		// starts fresh.
		this.mc = new Start().mc;
		this.player = this.mc.thePlayer;
		this.renderer = this.mc.worldRenderer;
		// Set before the renderer update so the update already sees it; the first test shows 0.4
		// comes out as 70 degrees.
		GameSettings.FOV.value = 0.4F;
		this.renderer.updateRenderer();
	}

	@AfterEach
	void tearDown() {
		RenderGame.resetOptions();
	}

	/**
	 * A perspective matrix holds 1 / tan(fovy / 2) in m11, so fovy = 2 * atan(1 / m11); an m11 of
	 * about 1.428 gives 70 degrees.
	 */
	private float fov(float partialTick) {
		Matrix4f projection = this.renderer.getProjectionMatrix(new Matrix4f(), partialTick);
		return (float) Math.toDegrees(2.0 * Math.atan(1.0 / projection.m11()));
	}

	/**
	 * transformDirection drops the translation column, so only the view's rotation and scale show
	 * here; the bobbing test reads the translation from m30 instead.
	 */
	private Vector3f viewOf(float partialTick, float x, float y, float z) {
		return this.renderer.getViewMatrix(new Matrix4f(), partialTick).transformDirection(new Vector3f(x, y, z));
	}

	@Test
	void fovOptionGivesSeventyDegreesLookingAlongTheYaw() {
		Matrix4f projection = this.renderer.getProjectionMatrix(new Matrix4f(), 1.0F);
		assertEquals(70.0F, this.fov(1.0F), 1e-3F);
		// The horizontal scale is the vertical one divided by the aspect ratio 854 / 480, the
		// window size the frame test also opens.
		assertEquals(projection.m11() * 480.0F / 854.0F, projection.m00(), 1e-5F);
		// Yaw 0 faces south (+z), which the view turns into GL's forward (-z).
		assertEquals(-1.0F, this.viewOf(1.0F, 0.0F, 0.0F, 1.0F).z, 1e-5F);
		assertInstanceOf(EntityCameraFirstPerson.class, this.mc.activeCamera);
	}

	@Test
	void zoomStartsAtFortyFivePercentAndTheWheelSteersIt() {
		this.renderer.zooming = true;
		// 31.5 is 45 percent of the 70 degree view.
		assertEquals(31.5F, this.fov(1.0F), 1e-3F);
		Mouse.addWheel(4);
		// Progress -1: 5 + 2 * (31.5 - 5) * logistic(-1).
		assertEquals(5.0 + 53.0 / (1.0 + Math.exp(1.1)), this.fov(1.0F), 1e-3);
		// Leaving zoom returns to 70, and zooming again starts back at 31.5, so the wheel's
		// steering does not carry over to the next zoom.
		this.renderer.zooming = false;
		assertEquals(70.0F, this.fov(1.0F), 1e-3F);
		this.renderer.zooming = true;
		assertEquals(31.5F, this.fov(1.0F), 1e-3F);
	}

	@Test
	void photoModeIsOrthographicThroughAFreshIsometricCamera() {
		// With the photo mode screen open, m33 of 1 marks an orthographic projection (a
		// perspective one has 0), and m00 of 2 / 854 spans the window width in pixels.
		this.mc.currentScreen = new ScreenPhotoMode();
		Matrix4f projection = this.renderer.getProjectionMatrix(new Matrix4f(), 1.0F);
		assertEquals(1.0F, projection.m33());
		assertEquals(2.0F / 854.0F, projection.m00(), 1e-7F);
		this.renderer.getViewMatrix(new Matrix4f(), 1.0F);
		Object first = this.mc.activeCamera;
		assertInstanceOf(EntityCameraIsometric.class, first);
		// A second view build makes a new isometric camera, unlike the sleeping camera, which is
		// kept between frames.
		this.renderer.getViewMatrix(new Matrix4f(), 1.0F);
		assertNotSame(first, this.mc.activeCamera);
	}

	@Test
	void waterAtTheCameraNarrowsTheView() {
		// Water in the block at the player's feet; with FOV_MODIFICATION off the view goes back to
		// the full 70 degrees.
		this.mc.currentWorld.setBlockType(new TilePos(0, (int) Math.floor(this.player.y), 0), Blocks.FLUID_WATER_STILL);
		assertEquals(60.0F, this.fov(1.0F), 1e-3F);
		GameSettings.FOV_MODIFICATION.value = false;
		assertEquals(70.0F, this.fov(1.0F), 1e-3F);
	}

	@Test
	void hurtShakeLeansAndDeathRollsAndNarrows() {
		// Never hurt, at partial tick 0: no shake, and no division by a zero hurt length.
		Matrix4f still = this.renderer.getViewMatrix(new Matrix4f(), 0.0F);
		// The isFinite check catches a NaN that a division by zero would put in the matrix.
		assertTrue(still.isFinite());
		// The same matrix at partial ticks 0 and 1 shows that nothing moves between ticks while
		// the player stands still.
		assertTrue(this.renderer.getViewMatrix(new Matrix4f(), 1.0F).equals(still, 1e-6F), still.toString());
		this.player.hurtTime = 9;
		this.player.maxHurtTime = 10;
		// Remaining 0.9: the tilt is 14 degrees times sin(0.9^4 * pi), leaning right.
		double tilt = Math.toRadians(14.0 * Math.sin(Math.pow(0.9, 4) * Math.PI));
		// The up direction (0, 1, 0) ends up with x = sin(tilt): with 0.9 remaining, 0.9^4 =
		// 0.6561, and 14 * sin(0.6561 * pi) comes to about 12.1 degrees.
		assertEquals(Math.sin(tilt), this.viewOf(0.0F, 0.0F, 1.0F, 0.0F).x, 1e-5);
		this.player.hurtTime = 0;
		// Health 0 puts the player in the death state, where deathTime drives the roll and the
		// narrowing.
		this.player.setHealthRaw(0);
		this.player.deathTime = 200;
		// 200 ticks after death: a 20 degree roll, and the view divided by (1 - 500 / 700) * 2 + 1.
		assertEquals(-Math.sin(Math.toRadians(20.0)), this.viewOf(0.0F, 0.0F, 1.0F, 0.0F).x, 1e-5);
		assertEquals(70.0F / (4.0F / 7.0F + 1.0F), this.fov(0.0F), 1e-3F);
	}

	@Test
	void bobbingSwaysAndThePortalStretches() {
		// The current and previous values are equal, so the result is the same at any partial
		// tick.
		this.player.walkDist = this.player.walkDistO = 0.5F;
		this.player.cameraVelocity = this.player.cameraVelocityOld = 0.1F;
		// Half a stride: sideways by sin(-pi / 2) * 0.1 * 0.5.
		assertEquals(-0.05F, this.renderer.getViewMatrix(new Matrix4f(), 1.0F).m30(), 1e-6F);
		GameSettings.VIEW_BOBBING.value = false;
		assertEquals(0.0F, this.renderer.getViewMatrix(new Matrix4f(), 1.0F).m30(), 1e-6F);

		this.player.timeInPortal = this.player.prevTimeInPortal = 1.0F;
		float squeeze = 5.0F / 6.0F - 0.04F;
		// With squeeze = 5/6 - 0.04, about 0.793, the determinant 1 / squeeze^2 comes to about
		// 1.589.
		assertEquals(1.0F / (squeeze * squeeze), this.renderer.getViewMatrix(new Matrix4f(), 1.0F).determinant(), 1e-4F);
		GameSettings.SCREEN_MOTION_EFFECTS.value = false;
		// With screen motion effects off, the view is rotation and translation only, so its
		// determinant is 1.
		assertEquals(1.0F, this.renderer.getViewMatrix(new Matrix4f(), 1.0F).determinant(), 1e-4F);
	}

	@Test
	void theCameraFollowsTheViewMode() {
		// Option value 1 selects the rear camera, 2 the front one and 0 first person.
		GameSettings.THIRD_PERSON_VIEW.value = 1;
		this.renderer.getViewMatrix(new Matrix4f(), 1.0F);
		assertInstanceOf(EntityCameraThirdPersonRear.class, this.mc.activeCamera);
		GameSettings.THIRD_PERSON_VIEW.value = 2;
		this.renderer.getViewMatrix(new Matrix4f(), 1.0F);
		assertInstanceOf(EntityCameraThirdPersonFront.class, this.mc.activeCamera);
		GameSettings.THIRD_PERSON_VIEW.value = 1;
		this.renderer.getViewMatrix(new Matrix4f(), 1.0F);
		assertFalse(this.mc.activeCamera instanceof EntityCameraThirdPersonFront, "2 then 1 gives the rear camera");
		// Yaw 0 faces +z, so the rear camera sits 4 blocks behind the player along -z.
		assertEquals(this.player.z - 4.0, assertInstanceOf(EntityCameraThirdPersonRear.class, this.mc.activeCamera).getZ(1.0F), 1e-9);
		GameSettings.THIRD_PERSON_VIEW.value = 0;
		this.renderer.getViewMatrix(new Matrix4f(), 1.0F);
		assertInstanceOf(EntityCameraFirstPerson.class, this.mc.activeCamera);
		this.player.sleeping = true;
		this.renderer.getViewMatrix(new Matrix4f(), 1.0F);
		Object sleeping = assertInstanceOf(EntityCameraSleeping.class, this.mc.activeCamera);
		this.renderer.getViewMatrix(new Matrix4f(), 1.0F);
		// While the player sleeps, the same camera object is kept from one frame to the next.
		assertSame(sleeping, this.mc.activeCamera);
	}
}
