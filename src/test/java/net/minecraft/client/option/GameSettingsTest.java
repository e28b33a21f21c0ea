/*
 * Tests the static GameSettings registry of options and key bindings. The settings are written to
 * options.txt in a temporary directory and read back, with bad values, unknown ids and malformed
 * lines each handled. Labels come from each option's display provider, and set() pushes values
 * into the running client. Because the registry is static, setup resets every option, key and the
 * HUD layout, initialises from the temporary directory and starts a game. Teardown restores the
 * defaults and saves them. The first test reads options.txt straight after setup, so setup alone
 * writes the file.
 */
package net.minecraft.client.option;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.render.tileentity.TileEntityRendererSign;
import net.minecraft.client.render.window.GameWindow;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.enums.PlacementMode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import start.Start;

class GameSettingsTest {
	// The built-in layout, taken before any test loads a saved one.
	private static final String BUILT_IN_LAYOUT = HudComponents.INSTANCE.toSettingsString();

	/**
	 * JUnit gives each test a new temporary directory, so no test sees another test's options
	 * file.
	 */
	@TempDir
	Path dir;
	Start game;
	Minecraft mc;

	/**
	 * As the start does: the options load first, then the client, world and player are made.
	 */
	@BeforeEach
	void startClient() {
		// Defaults go in first, so init starts from the built-in values whatever the previous test
		// left behind.
		restoreDefaults();
		GameSettings.init(this.dir.toFile());
		this.game = new Start();
		this.mc = this.game.mc;
	}

	/**
	 * The registry is static and keeps every value it read, so each test starts from and leaves
	 * the defaults, and saves them over the shared values so no later load brings its values back.
	 */
	@AfterEach
	void leaveDefaults() {
		restoreDefaults();
		GameSettings.saveOptions();
	}

	private static void restoreDefaults() {
		GameSettings.getAllOptions().forEach(GameSettingsTest::restore);
		for (KeyBinding key : GameSettings.getAllKeys()) {
			key.device = key.defaultDevice;
			key.key = key.defaultKey;
		}
		// The HUD layout is not in the option list, so it is restored from the string captured
		// when the class loaded.
		HudComponents.INSTANCE.fromSettingsString(BUILT_IN_LAYOUT);
		// This static flag is set by option changes made while the options screen is open, so it
		// is cleared as well.
		ScreenOptions.queueReload = false;
	}

	private static <T> void restore(Option<T> option) {
		option.value = option.defaultValue;
	}

	/**
	 * Overwrites options.txt with the given lines, runs init again and returns the path, so a test
	 * can read what init wrote back.
	 */
	private Path reload(String... lines) throws IOException {
		Path file = this.dir.resolve("options.txt");
		Files.write(file, List.of(lines));
		GameSettings.init(this.dir.toFile());
		return file;
	}

	@Test
	void optionsFileIsWrittenAndLoadsBack() throws IOException {
		List<String> lines = Files.readAllLines(this.dir.resolve("options.txt"));
		// Each line is id:value, and the text before the first colon is the key.
		List<String> keys = lines.stream().map(l -> l.substring(0, l.indexOf(':'))).toList();
		List<String> sorted = new ArrayList<>(keys);
		sorted.sort(String::compareTo);
		// The lines are written sorted by key.
		assertEquals(sorted, keys);
		GameSettings.getAllOptions().forEach(o -> assertTrue(lines.contains(o.id + ":" + o.toOptionsString()), o.id));
		GameSettings.getAllKeys().forEach(k -> assertTrue(keys.contains("key_" + k.getId()), k.getId()));
		assertTrue(lines.contains("hudLayout:" + BUILT_IN_LAYOUT));
		// Key bindings are stored as key_<id>:<device>:<code>, and attack defaults to mouse button
		// 0.
		assertTrue(lines.contains("key_key.attack:mouse:0"));

		// A value containing colons is split only at the first colon, an unknown id is kept and
		// written back, and a line with no colon is dropped.
		Path file = this.reload("fov:0.75", "key_key.attack:keyboard:30", "guiBackgroundColor:ff336699", "difficulty:NORMAL",
			"lastServer:example.org:25565", "someModOption:kept", "not a setting line");
		assertEquals(0.75F, GameSettings.FOV.value);
		// The colour value is read as hex ARGB.
		assertEquals(0xff336699, GameSettings.GUI_BACKGROUND_COLOR.value.getARGB());
		assertEquals("example.org:25565", GameSettings.LAST_SERVER.value);
		assertEquals(30, GameSettings.KEY_ATTACK.key);
		String saved = Files.readString(file);
		assertTrue(saved.contains("someModOption:kept\n"));
		assertTrue(saved.contains("lastServer:example.org:25565\n"));
		assertFalse(saved.contains("not a setting line"));
	}

	@Test
	void badValueIsSkippedAndTheRestLoad() throws IOException {
		// Each unreadable value leaves its option at the default without stopping later lines:
		// renderDistance stays 12, difficulty stays NORMAL and font stays default, while gamma and
		// skin load.
		this.reload("renderDistance:far", "difficulty:NIGHTMARE", "font:missing", "gamma:0.75", "skin:Custom");
		assertEquals(12, GameSettings.RENDER_DISTANCE.value);
		assertEquals(Difficulty.NORMAL, GameSettings.DIFFICULTY.value);
		assertEquals("default", GameSettings.FONT.value.getKey());
		assertEquals(0.75F, GameSettings.GAMMA.value);
		assertEquals("Custom", GameSettings.SKIN.value);
	}

	@Test
	void loadingRunsNoCallbacks() throws IOException {
		// Loading only stores values: vsync, a chunk rebuild and raw mouse input are not pushed
		// into the client the way set() pushes them.
		this.reload("enableVsync:true", "leavesQuality:FANCY", "rawMouseInput:true");
		assertTrue(GameSettings.ENABLE_VSYNC.value);
		assertFalse(this.mc.gameWindow.vsync);
		assertFalse(this.mc.renderGlobal.allChunksDirty);
		assertFalse(this.mc.mouseInput.rawInput);
	}

	@Test
	void hudLayoutResetsUntilOnboardingSeen() throws IOException {
		// A saved layout is discarded in favour of the built-in one unless seenHudEditorOnboarding
		// is true.
		this.reload("hudLayout:hotbar@top", "seenHudEditorOnboarding:false");
		assertEquals(BUILT_IN_LAYOUT, HudComponents.INSTANCE.toSettingsString());
		this.reload("hudLayout:hotbar@top", "seenHudEditorOnboarding:true");
		assertEquals("hotbar@top", HudComponents.INSTANCE.toSettingsString());
	}

	@Test
	void labelsComeFromProviders() {
		// The label maps a value in the 0 to 1 range to degrees, and the two ends get names.
		assertLabel(GameSettings.FOV, 0.40140846F, "70°");
		assertLabel(GameSettings.FOV, 0F, "Narrowest");
		assertLabel(GameSettings.FOV, 1F, "Widest");
		assertLabel(GameSettings.MOUSE_SENSITIVITY, 0.25F, "50%");
		assertLabel(GameSettings.MOUSE_SENSITIVITY, 1F, "Fastest");
		assertLabel(GameSettings.GAMMA, 1F, "200%");
		assertLabel(GameSettings.BRIGHTNESS, 0.5F, "Default");
		assertLabel(GameSettings.BRIGHTNESS, 0.3F, "60%");
		assertLabel(GameSettings.BRIGHTNESS, 0F, "Dark");
		assertLabel(GameSettings.CLOUD_HEIGHT, 0F, "Default");
		assertLabel(GameSettings.CLOUD_HEIGHT, -0.25F, "75%");
		assertLabel(GameSettings.CLOUD_RENDER_DISTANCE, 1.5F, "150%");
		assertLabel(GameSettings.ENTITY_RENDER_DISTANCE, 1F, "Default");
		assertLabel(GameSettings.GUI_SCALE, 0, "Auto");
		assertLabel(GameSettings.GUI_SCALE, 2, "2x");
		assertLabel(GameSettings.SCREEN_PADDING, 2.9F, "2px");
		// 1/24 labels as 5 seconds, while 0.01 counts as off.
		assertLabel(GameSettings.AUTOSAVE_TIMER, 1F / 24F, "5 seconds");
		assertLabel(GameSettings.AUTOSAVE_TIMER, 0.01F, "Off");
		assertLabel(GameSettings.BLOOM, 2, "High");
		// Bloom levels beyond the named ones fall back to the plain number.
		assertLabel(GameSettings.BLOOM, 3, "3");
		assertLabel(GameSettings.TOOLTIP_STYLE, "default", "Default");
		// An unknown tooltip style id reads "Unknown" rather than failing.
		assertLabel(GameSettings.TOOLTIP_STYLE, "gone", "Unknown");
		assertEquals("Default", GameSettings.FONT.getDisplayString());
		assertEquals("Gray", GameSettings.LIGHTMAP_STYLE.getDisplayString());
		assertLabel(GameSettings.RENDER_DISTANCE, 12, "12");
	}

	private static <T> void assertLabel(Option<T> option, T value, String label) {
		// The value is assigned directly, so set() and its callbacks do not run; leaveDefaults
		// undoes the value afterwards.
		option.value = value;
		assertEquals(label, option.getDisplayString(), option.id + "=" + value);
	}

	@Test
	void fpsLimitLabelClampsTheValue() {
		// Reading the label also writes back the clamped value: 400 becomes 300, and 10 without
		// vsync becomes 0, shown as "Unlimited".
		assertLabel(GameSettings.CUSTOM_FPS_LIMIT, 400, "300");
		assertEquals(300, GameSettings.CUSTOM_FPS_LIMIT.value);
		assertLabel(GameSettings.CUSTOM_FPS_LIMIT, 10, "Unlimited");
		assertEquals(0, GameSettings.CUSTOM_FPS_LIMIT.value);
		// With vsync on, the label shows the window's refresh frequency and the stored 10 is kept.
		GameSettings.ENABLE_VSYNC.value = true;
		this.mc.gameWindow.frequency = 75;
		assertLabel(GameSettings.CUSTOM_FPS_LIMIT, 10, "75");
		assertEquals(10, GameSettings.CUSTOM_FPS_LIMIT.value);
	}

	@Test
	void settingPushesIntoTheClient() {
		// set() runs each option's callback, which pushes the new value into the matching part of
		// the client.
		GameSettings.RAW_MOUSE_INPUT.set(true);
		assertTrue(this.mc.mouseInput.rawInput);
		GameSettings.ENABLE_VSYNC.set(true);
		assertTrue(this.mc.gameWindow.vsync);
		GameSettings.MIPMAP_LEVELS.set(3);
		assertEquals(3, this.mc.textureManager.mipmapLevels);
		// A mipmap change on its own marks no chunks dirty, but the biome water change below does.
		assertFalse(this.mc.renderGlobal.allChunksDirty);
		GameSettings.BIOME_WATER.set(false);
		assertFalse(this.mc.textureManager.biomeWater);
		assertTrue(this.mc.renderGlobal.allChunksDirty);
		GameSettings.BORDERLESS_FULLSCREEN.set(false);
		assertEquals(GameWindow.State.WINDOWED, this.mc.gameWindow.state);
		GameSettings.FULLSCREEN.set(true);
		assertEquals(GameWindow.State.FULLSCREEN, this.mc.gameWindow.state);
		this.mc.sndManager.musicTicks = 900;
		// Setting the soundtrack, even to its current value, resets the music countdown.
		GameSettings.SELECTED_SOUNDTRACK.set(GameSettings.SELECTED_SOUNDTRACK.value);
		assertEquals(0, this.mc.sndManager.musicTicks);
		TileEntityRendererSign.textMeshRenderer.meshCache.put("sign", new Object());
		// Setting the font, even unchanged, empties the sign text mesh cache.
		GameSettings.FONT.set(GameSettings.FONT.value);
		assertTrue(TileEntityRendererSign.textMeshRenderer.meshCache.isEmpty());
		GameSettings.CUSTOM_LIGHTMAP.set(false);
		assertFalse(this.mc.worldRenderer.lightmapHelper.customLightmap);
		// An out-of-range 25 is clamped to 1.
		GameSettings.AUTOSAVE_TIMER.set(25F);
		assertEquals(1F, GameSettings.AUTOSAVE_TIMER.value);

		GameSettings.DISCORD_RICH_PRESENCE.set(true);
		Thread presence = this.mc.rpcThread;
		assertEquals("Discord RPC Thread", presence.getName());
		// Enabling again keeps the running rich presence thread instead of starting another.
		GameSettings.DISCORD_RICH_PRESENCE.set(true);
		assertSame(presence, this.mc.rpcThread);
	}

	@Test
	void guiScaleWrapsAndReopensTheScreen() {
		// 854x480 fits scales up to 2, so the option runs 0 (auto), 1, 2.
		Screen screen = new Screen();
		this.mc.displayScreen(screen);
		// A value below 0 wraps round to the top scale, 2, which halves 854x480 to 427x240 on the
		// open screen.
		GameSettings.GUI_SCALE.set(-1);
		assertEquals(2, GameSettings.GUI_SCALE.value);
		assertEquals(427, screen.width);
		assertEquals(240, screen.height);
		// A value past the top wraps round to 0, which is auto.
		GameSettings.GUI_SCALE.set(3);
		assertEquals(0, GameSettings.GUI_SCALE.value);
		// Scale 1 gives the full 854 width.
		GameSettings.GUI_SCALE.set(1);
		assertEquals(854, screen.width);
		// Zeroing the width first shows that the language change laid the screen out again.
		screen.width = 0;
		GameSettings.LANGUAGE.set("en_US");
		assertEquals(854, screen.width);
	}

	@Test
	void optionsScreenOnlyQueuesTheRebuild() {
		this.mc.displayScreen(new ScreenOptions());
		// While the options screen is open, render distance changes only set the static queue
		// flag.
		GameSettings.RENDER_DISTANCE.set(8);
		GameSettings.PARTICLE_RENDER_DISTANCE.set(4);
		assertTrue(ScreenOptions.queueReload);
		assertFalse(this.mc.renderGlobal.allChunksDirty);
		this.mc.displayScreen(null);
		// With no screen open, the change marks all chunks dirty at once.
		GameSettings.RENDER_DISTANCE.set(10);
		assertTrue(this.mc.renderGlobal.allChunksDirty);
	}

	@Test
	void playerAndWorldOptionsWaitForThem() {
		// With no world and no player, the setters only store their values.
		this.mc.currentWorld = null;
		this.mc.thePlayer = null;
		GameSettings.DIFFICULTY.set(Difficulty.NORMAL);
		GameSettings.PLAYER_CAPE.set(false);
		GameSettings.PLACEMENT_MODE.set(PlacementMode.DEFAULT);
		// With neither loaded the values are only stored.
		assertFalse(GameSettings.PLAYER_CAPE.value);

		this.mc.currentWorld = this.game.world;
		this.mc.thePlayer = this.game.player;
		// NORMAL is the only level the files name, so the world starts without one to show the push.
		this.mc.currentWorld.difficulty = null;
		GameSettings.DIFFICULTY.set(Difficulty.NORMAL);
		assertEquals(Difficulty.NORMAL, this.mc.currentWorld.difficulty);
		GameSettings.PLAYER_CAPE.set(true);
		assertTrue(this.mc.thePlayer.playerConfig.cape);
		// It is cleared first so that the push of DEFAULT can be seen.
		this.mc.thePlayer.placementModeOverride = null;
		GameSettings.PLACEMENT_MODE.set(PlacementMode.DEFAULT);
		assertEquals(PlacementMode.DEFAULT, this.mc.thePlayer.placementModeOverride);
	}

	@Test
	void registryLooksUpInOrderAndRefusesRepeats() throws IOException {
		// Options and keys live in separate lookups, so a key id finds no option.
		assertSame(GameSettings.FOV, GameSettings.getOption("fov"));
		assertSame(GameSettings.KEY_ATTACK, GameSettings.getKeyBinding("key.attack"));
		assertNull(GameSettings.getOption("key.attack"));
		List<Option<?>> options = new ArrayList<>(GameSettings.getAllOptions());
		// getAllOptions keeps registration order, with WINDOW_WIDTH first.
		assertSame(GameSettings.WINDOW_WIDTH, options.get(0));
		assertTrue(options.indexOf(GameSettings.FOV) < options.indexOf(GameSettings.GAMMA));
		assertSame(GameSettings.KEY_ATTACK, GameSettings.getAllKeys().iterator().next());

		// Reusing an id throws for options and keys alike, and leaves the list unchanged.
		assertThrows(IllegalArgumentException.class, () -> GameSettings.register(new OptionFloat("fov", 0F)));
		assertThrows(IllegalArgumentException.class, () -> GameSettings.register(new KeyBinding("key.attack")));
		assertEquals(options, new ArrayList<>(GameSettings.getAllOptions()));

		// A value read from the file before its option or key is registered is held, and
		// registering later picks it up.
		this.reload("test.lateOption:true", "key_test.lateKey:keyboard:17");
		assertTrue(GameSettings.register(new OptionBoolean("test.lateOption", false)).value);
		assertEquals(17, GameSettings.register(new KeyBinding("test.lateKey")).key);
	}
}
