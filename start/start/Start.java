package start;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.input.PlayerInput;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.core.block.BlockLogicConduit;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.entity.animal.MobPig;
import net.minecraft.core.player.Session;
import net.minecraft.core.world.World;
import net.minecraft.core.world.weather.IPrecipitation;
import net.minecraft.core.world.weather.WeatherManager;
import net.minecraft.core.world.weather.WeatherPrecipitation;
import net.minecraft.core.world.pos.TilePos;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL;

/**
 * Plays the game engine's part, which is not in this repository: it creates the real classes with the
 * stand-ins in stubs/, joins them as the engine would and drives a short fixed session.
 */
public final class Start {
	public final Minecraft mc = new Minecraft();
	public final World world = new World();
	public final PlayerLocal player;

	/** The client with a world that has a stone floor at y 63, and the local player standing on it at (0.5, 0.5). */
	public Start() {
		for (int x = -30; x <= 30; x++) {
			for (int z = -30; z <= 30; z++) {
				this.world.setBlockType(new TilePos(x, 63, z), Blocks.STONE);
			}
		}
		this.player = this.newPlayer("Player");
		this.player.moveTo(0.5, 64.0 + this.player.heightOffset, 0.5, 0.0F, 0.0F);
		this.player.onGround = true;
		this.world.entityJoinedWorld(this.player);
		this.mc.currentWorld = this.world;
		this.mc.thePlayer = this.player;
	}

	public PlayerLocal newPlayer(String name) {
		PlayerLocal player = new PlayerLocal(this.mc, this.world, new Session(name, UUID.randomUUID()), 0);
		player.input = new PlayerInput();
		return player;
	}

	/** A hidden GLFW window whose GL context is made current on this thread; the frame needs one. */
	public static long openWindow(int width, int height) {
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("GLFW could not start: is there a display (xvfb-run -a)?");
		}
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		long window = GLFW.glfwCreateWindow(width, height, "game", 0L, 0L);
		GLFW.glfwMakeContextCurrent(window);
		GL.createCapabilities();
		return window;
	}

	public static void main(String[] args) throws Exception {
		File dir = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("game").toFile();
		dir.mkdirs();
		GameSettings.init(dir);
		List<String> lines = Files.readAllLines(new File(dir, "options.txt").toPath());
		System.out.println("options.txt in " + dir + ": " + lines.size() + " lines, e.g. " + lines.get(0) + " | " + lines.get(lines.size() - 1));

		Start game = new Start();
		long window = openWindow(GameSettings.WINDOW_WIDTH.value, GameSettings.WINDOW_HEIGHT.value);

		// The player walks south with forward held, then says something.
		Keyboard.setKeyDown(GameSettings.KEY_FORWARD.key, true);
		for (int i = 0; i < 10; i++) {
			game.player.tick();
		}
		Keyboard.setKeyDown(GameSettings.KEY_FORWARD.key, false);
		System.out.printf("player after 10 ticks forward: x %.2f z %.2f, speed %.3f, sprinting %b%n",
			game.player.x, game.player.z, Math.hypot(game.player.xd, game.player.zd), game.player.isSprinting());
		game.player.sendChatMessage("hello world");
		System.out.println("chat: " + game.mc.hudIngame.chatLines.get(game.mc.hudIngame.chatLines.size() - 1));

		// A redstone block feeds a wire to the west and a conduit line to the east, all at y 64, z 10.
		TilePos source = new TilePos(0, 64, 10);
		game.world.setBlockTypeNotify(source, Blocks.BLOCK_REDSTONE);
		TilePos[] wires = {new TilePos(-1, 64, 10), new TilePos(-2, 64, 10), new TilePos(-3, 64, 10)};
		for (TilePos pos : wires) {
			game.world.setBlockTypeNotify(pos, Blocks.WIRE_REDSTONE);
		}
		TilePos[] conduits = {new TilePos(1, 64, 10), new TilePos(2, 64, 10), new TilePos(3, 64, 10)};
		for (TilePos pos : conduits) {
			// Straight along x (state 3), so each conduit joins the ones beside it.
			game.world.setBlockTypeNotify(pos, Blocks.CONDUIT);
			game.world.setBlockDataNotify(pos, 3);
		}
		System.out.println("wire power west of the redstone block: " + levels(game.world, wires, false));
		System.out.println("conduit power east of the redstone block: " + levels(game.world, conduits, true));

		// A saddled pig is mounted and ridden forward.
		MobPig pig = new MobPig(game.world);
		pig.moveTo(game.player.x, 64.0, game.player.z + 2.0, 0.0F, 0.0F);
		pig.onGround = true;
		game.world.entityJoinedWorld(pig);
		pig.setSaddled(true);
		boolean mounted = pig.interact(game.player);
		Keyboard.setKeyDown(GameSettings.KEY_FORWARD.key, true);
		for (int i = 0; i < 20; i++) {
			pig.tick();
			game.player.rideTick();
		}
		Keyboard.setKeyDown(GameSettings.KEY_FORWARD.key, false);
		System.out.printf("pig ridden %b for 20 ticks: x %.2f z %.2f, speed %.3f, rider z %.2f%n",
			mounted, pig.x, pig.z, Math.hypot(pig.xd, pig.zd), game.player.z);
		pig.ejectRider();

		// One frame: the player looks at a stone block in front of its eyes.
		game.player.moveTo(0.5, 64.0 + game.player.heightOffset, 0.5, 0.0F, 0.0F);
		game.world.setBlockType(new TilePos(0, 65, 3), Blocks.STONE);
		game.mc.worldRenderer.updateCameraAndRender(1.0F);
		System.out.println("target: " + game.mc.objectMouseOver);
		System.out.printf("fov option %.3f gives %.1f degrees%n", GameSettings.FOV.value, Math.toDegrees(fovOf(game)));

		// Rain: drops fall around the camera, the rain sound plays and the frame draws the strips.
		WeatherManager weather = game.world.getWeatherManager();
		weather.currentWeather = new WeatherPrecipitation(IPrecipitation.Type.RAIN_LIKE, true, "/environment/rain.png");
		weather.intensity = weather.power = 1.0F;
		for (int i = 0; i < 4; i++) {
			game.mc.worldRenderer.updateRenderer();
		}
		game.mc.worldRenderer.updateCameraAndRender(1.0F);
		System.out.printf("rain: %d particles, %d rain sounds, %d strip vertices%n", game.mc.particleEngine.particles.size(),
			game.world.soundEffects.size(), GLRenderer.getTessellator().vertices.size());

		GLFW.glfwDestroyWindow(window);
		GLFW.glfwTerminate();
	}

	private static String levels(World world, TilePos[] positions, boolean conduit) {
		StringBuilder out = new StringBuilder();
		for (TilePos pos : positions) {
			int data = world.getBlockData(pos);
			out.append(conduit ? BlockLogicConduit.getPower(world, pos) : data & 0xF).append(' ');
		}
		return out.toString().trim();
	}

	/** The vertical field of view of the projection the frame used. */
	private static double fovOf(Start game) {
		org.joml.Matrix4f projection = game.mc.worldRenderer.getProjectionMatrix(new org.joml.Matrix4f(), 1.0F);
		return 2.0 * Math.atan(1.0 / projection.m11());
	}
}
