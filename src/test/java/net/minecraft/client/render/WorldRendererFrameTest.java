/*
 * Runs whole frames of the world renderer in a real GL context that is opened once for the class.
 * The tests check turning by mouse, controller and look keys, the GL state a frame leaves behind,
 * the chunk it reports and the frame limiter. Each test gets a fresh game with focus and a fixed
 * frame time of 0.01 s, so turns that scale with frame time come out exact. tearDown resets the
 * options, the mouse grab and the left key, since all of these are static and would carry into the
 * next test.
 */
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.input.ControllerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.util.helper.Time;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.pos.TilePos;
import org.joml.Matrix4f;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import start.Start;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import static org.junit.jupiter.api.Assertions.*;

/** Runs under xvfb-run: a hidden GLFW window gives the frame its GL context. */
class WorldRendererFrameTest {
	/**
	 * Static because the window lives from BeforeAll to AfterAll and is shared by every test.
	 */
	private static long window;
	private Minecraft mc;
	private PlayerLocal player;

	@BeforeAll
	static void openContext() {
		// 854 by 480 is the viewport size the first test expects after a frame.
		window = Start.openWindow(854, 480);
	}

	@AfterAll
	static void closeContext() {
		GLFW.glfwDestroyWindow(window);
		GLFW.glfwTerminate();
	}

	@BeforeEach
	void setUp() {
		this.mc = new Start().mc;
		this.player = this.mc.thePlayer;
		this.mc.inGameHasFocus = true;
		// A fixed frame time, so the key and stick turns below are exact.
		Time.delta = 0.01;
	}

	@AfterEach
	void tearDown() {
		RenderGame.resetOptions();
		Mouse.setGrabbed(false);
		Keyboard.setKeyDown(Keyboard.KEY_LEFT, false);
	}

	/** One frame with this mouse motion turns the player by yaw and pitch degrees. */
	private void assertTurn(float yaw, float pitch, double mouseX, double mouseY) {
		// The angles are read before the frame, so the check is on this frame's change alone,
		// whatever earlier frames did.
		float yRot = this.player.yRot;
		float xRot = this.player.xRot;
		this.mc.mouseInput.deltaX = mouseX;
		this.mc.mouseInput.deltaY = mouseY;
		this.mc.worldRenderer.updateCameraAndRender(1.0F);
		assertEquals(yaw, this.player.yRot - yRot, 1e-4F);
		assertEquals(pitch, this.player.xRot - xRot, 1e-4F);
	}

	@Test
	void aFrameTurnsByTheMouseThenRendersTheWorldAndTheScreen() {
		Mouse.setGrabbed(true);
		this.mc.currentWorld.setBlockType(new TilePos(0, 65, 3), Blocks.STONE);
		this.mc.currentScreen = new Screen();
		// Copied before the frame, so the check after it compares against the projection as it was
		// before the frame ran.
		Matrix4f projection = new Matrix4f(GLRenderer.projectionM4f());
		// Sensitivity 0.5 gives a factor of 1; a turn of 1 is 0.15 degrees.
		this.assertTurn(3.0F, -1.5F, 20, 10);
		// The stone straight ahead at z 3 is the target after the frame.
		assertInstanceOf(HitResult.Tile.class, this.mc.objectMouseOver);
		assertEquals(projection, GLRenderer.projectionM4f());
		int[] viewport = new int[4];
		GL11.glGetIntegerv(GL11.GL_VIEWPORT, viewport);
		assertArrayEquals(new int[] {0, 0, 854, 480}, viewport);

		// The frame reports the chunk under the view, from the block coordinates (floored, not cut toward 0).
		ChunkProvider chunks = this.mc.currentWorld.getChunkProvider();
		// Each row holds x, z, then the expected chunk x and z: 40.5 becomes block 40, chunk 2,
		// and -20.5 becomes block -21, chunk -2; -0.5 becomes block -1, chunk -1, where cutting
		// toward 0 would give chunk 0.
		for (double[] view : new double[][] {{40.5, -20.5, 2, -2}, {-0.5, -16.5, -1, -2}}) {
			this.player.moveTo(view[0], this.player.y, view[1], 0.0F, 0.0F);
			this.mc.worldRenderer.updateCameraAndRender(1.0F);
			assertArrayEquals(new int[] {(int) view[2], (int) view[3]}, new int[] {chunks.currentChunkX, chunks.currentChunkZ});
		}
	}

	@Test
	void sensitivityRules() {
		Mouse.setGrabbed(true);
		GameSettings.INVERT_MOUSE.value = true;
		this.mc.worldRenderer.zooming = true;
		// Zoom cuts the turn to a quarter (3 becomes 0.75), and the inverted mouse flips the pitch
		// to +0.375.
		this.assertTurn(0.75F, 0.375F, 20, 10);
		this.mc.worldRenderer.zooming = false;
		GameSettings.SMOOTH_CAMERA.value = true;
		// The filter lets out 5% of the held motion.
		this.assertTurn(0.15F, 0.0F, 20, 0);
		Mouse.setGrabbed(false);
		// An ungrabbed mouse turns nothing.
		this.assertTurn(0.0F, 0.0F, 20, 0);

		this.mc.controllerInput = new ControllerInput();
		// A fresh controller, with only the right stick pushed halfway to the right.
		this.mc.controllerInput.joyRight.x = 0.5;
		// 0.01 s * 2000 * (0.5 + 0.5) * 0.5 = 10.
		this.assertTurn(1.5F, 0.0F, 0, 0);
	}

	@Test
	void lookKeysTurnByFrameTimeSlowerWhenSneaking() {
		Keyboard.setKeyDown(Keyboard.KEY_LEFT, true);
		// 0.01 s * 1000 * (0.5 + 0.5) = 10 to the left.
		this.assertTurn(-1.5F, 0.0F, 0, 0);
		this.player.input.sneak = true;
		this.assertTurn(-0.75F, 0.0F, 0, 0);
		GameSettings.SHOW_FRAME_TIMES.value = true;
		// With frame times shown, the held left key no longer turns the view.
		this.assertTurn(0.0F, 0.0F, 0, 0);
	}

	@Test
	void theFrameLimitSleepsOutTheFrameBudget() {
		// A limit of 10 fps gives a 100 ms budget; the first frame sets the starting point, and
		// the second must last at least 90 ms, which allows 10 ms of slack.
		GameSettings.CUSTOM_FPS_LIMIT.value = 10;
		this.mc.worldRenderer.updateCameraAndRender(1.0F);
		long start = System.nanoTime();
		this.mc.worldRenderer.updateCameraAndRender(1.0F);
		assertTrue(System.nanoTime() - start >= 90_000_000L);
	}
}
