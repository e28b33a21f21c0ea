// Stand-in for the game engine's client: the parts the files reach (screens, stats, toasts, HUD, particles).
package net.minecraft.client;

import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.input.ControllerInput;
import net.minecraft.client.input.InputType;
import net.minecraft.client.render.ParticleEngine;
import net.minecraft.client.render.RenderGlobal;
import net.minecraft.client.render.TerrainRenderer;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.renderer.Renderer;
import net.minecraft.client.render.texture.TextureManager;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.pos.TilePos;
import org.joml.Matrix4f;

public class Minecraft {
	// Rendering state the world renderer reads and writes (see WorldRenderer).
	public ICamera activeCamera;
	public HitResult objectMouseOver;
	public boolean canBridge;
	public final TilePos bridgePos = new TilePos();
	public ControllerInput controllerInput;
	public InputType inputType = InputType.KEYBOARD_MOUSE;
	public boolean inGameHasFocus;
	public boolean skipRenderWorld;
	public boolean fullbright;
	public final Renderer renderer = new Renderer();
	public final TerrainRenderer terrainRenderer = new TerrainRenderer();
	public final RenderGlobal renderGlobal = new RenderGlobal();
	public final ParticleEngine particleEngine = new ParticleEngine();
	public final HudIngame hudIngame = new HudIngame();
	public final TextureManager textureManager = new TextureManager();
	public WorldRenderer worldRenderer = new WorldRenderer(this);

	/** The GUI draws in scaled screen units, y down from the top edge. */
	public void getGuiProjectionMatrix(Matrix4f dest) {
		dest.setOrtho(0.0F, this.resolution.getScaledWidthScreenCoords(), this.resolution.getScaledHeightScreenCoords(), 0.0F, -1.0F, 1.0F);
	}

	public void getGuiViewMatrix(Matrix4f dest) {
		dest.identity();
	}

	// The game state the local player reaches (local player helper).
	public net.minecraft.client.entity.player.PlayerLocal thePlayer;
	public net.minecraft.core.world.World currentWorld;
	public net.minecraft.client.gui.Screen currentScreen;
	public final net.minecraft.core.achievement.stat.StatsCounter statsCounter = new net.minecraft.core.achievement.stat.StatsCounter();
	public final net.minecraft.client.gui.toasts.GuiToasts guiToasts = new net.minecraft.client.gui.toasts.GuiToasts();
	/** The colour of the last portal used; the engine tints the travel effect with it. */
	public int portalColor;

	/** Null closes the open screen. */
	public void displayScreen(net.minecraft.client.gui.Screen screen) {
		this.currentScreen = screen;
	}

	/** Moves the player to the dimension; there is one world here, so only the player's dimension changes. */
	public void usePortal(int dimension, int portalColor) {
		this.portalColor = portalColor;
		this.thePlayer.dimension = dimension;
	}

	/** Brings the player back to life in the dimension. */
	public void respawn(boolean keepInventory, int dimension) {
		this.thePlayer.dimension = dimension;
		this.thePlayer.deathTime = 0;
		this.thePlayer.setHealthRaw(this.thePlayer.getMaxHealth());
	}

	// Client parts the option callbacks reach (options helper).
	private static Minecraft instance;
	public net.minecraft.client.render.window.GameWindow gameWindow = new net.minecraft.client.render.window.GameWindow(
		net.minecraft.client.option.GameSettings.WINDOW_WIDTH.value, net.minecraft.client.option.GameSettings.WINDOW_HEIGHT.value);
	public ScaledResolution resolution = new ScaledResolution(this.gameWindow);
	public net.minecraft.client.input.MouseInput mouseInput = new net.minecraft.client.input.MouseInput();
	public net.minecraft.client.sound.SoundEngine sndManager = new net.minecraft.client.sound.SoundEngine();
	public net.minecraft.client.discord.RichPresenceHandlerThread rpcThread;

	{
		// The latest client built is the running one; option changes reach it through getMinecraft.
		instance = this;
	}

	public static Minecraft getMinecraft() {
		return instance;
	}

	// The handheld's client environment marks itself with this variable.
	public static boolean isClientASteamDeck() {
		return "1".equals(System.getenv("SteamDeck"));
	}
}
