/*
 * Declares every client option and key binding as a static constant, registers each in lookup maps
 * as the class initializes, and persists them all to a plain key:value text file. Registration
 * applies any value already read from the file, so an option registered after loading still picks
 * up its saved value. init sets the file location, loads, adjusts the HUD and saves at once.
 * loadOptions and saveOptions move values between the file, the shared savedValues map and the
 * live objects. Many options attach change callbacks that push the new value into the running
 * client object, for example rebuilding the world render, reloading textures or updating the
 * current player.
 */
package net.minecraft.client.option;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.ScaledResolution;
import net.minecraft.client.discord.RichPresenceHandlerThread;
import net.minecraft.client.enums.MusicFrequency;
import net.minecraft.client.enums.SelectedSoundtrack;
import net.minecraft.client.gui.TooltipElement;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.options.ScreenOptions;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.enums.CloudQuality;
import net.minecraft.client.option.enums.Colorblindness;
import net.minecraft.client.option.enums.DescriptionPromptEnum;
import net.minecraft.client.option.enums.LeavesQuality;
import net.minecraft.client.option.enums.LightmapStyle;
import net.minecraft.client.option.enums.MipmapType;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.option.enums.RenderScale;
import net.minecraft.client.option.enums.TextOutlineQuality;
import net.minecraft.client.option.enums.TextureAnimation;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.render.tileentity.TileEntityRendererSign;
import net.minecraft.client.world.chunk.provider.SelectedProvider;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.ArmorHiddenState;
import net.minecraft.core.enums.ChatVisibility;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.enums.HorizontalTextAlignment;
import net.minecraft.core.enums.PlacementMode;
import net.minecraft.core.enums.VerticalTextAlignment;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.slf4j.Logger;

/**
 * A registry holding references to all options, and their values.
 */
public final class GameSettings {
	private static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * Raw string values keyed by option id, by "key_" plus a binding id, or by "hudLayout". It
	 * collects every key:value line read from the file, including lines no option claims, and
	 * saveOptions overwrites only the known entries before writing the whole map back, so
	 * unrecognised lines survive a load and save. It must stay declared above the option
	 * constants, because static fields initialize in textual order and register reads it.
	 */
	private static final Map<@NotNull String, @NotNull String> savedValues = new Object2ObjectOpenHashMap<>();
	/**
	 * Option lookup by id; register uses it to reject a second option with the same id, and
	 * loadOptions uses it to route each saved key. Like the other registry fields it must stay
	 * above the constants that register into it, or class initialization would reach a null map.
	 */
	private static final Map<@NotNull String, @NotNull Option<?>> registeredOptions = new Object2ObjectOpenHashMap<>();
	/**
	 * Key binding lookup by the binding's bare id, without the "key_" prefix used in the file.
	 * Options and bindings are checked for duplicates separately, so a binding id may equal an
	 * option id.
	 */
	private static final Map<@NotNull String, @NotNull KeyBinding> registeredKeys = new Object2ObjectOpenHashMap<>();
	/**
	 * Options in registration order, which is the declaration order of the constants below;
	 * getAllOptions hands out this list itself rather than a copy.
	 */
	private static final List<@NotNull Option<?>> allOptions = new ObjectArrayList<>();
	/**
	 * Key bindings in registration order; saveOptions walks it to write each binding under its
	 * prefixed key.
	 */
	private static final List<@NotNull KeyBinding> allKeys = new ObjectArrayList<>();

	/**
	 * Returns the backing list, so callers see options registered later, and any change made
	 * through the returned collection changes the registry.
	 */
	public static @NotNull Collection<@NotNull Option<?>> getAllOptions() {
		return allOptions;
	}

	/**
	 * Returns null for an id that was never registered; loadOptions relies on that to fall through
	 * to the key binding lookup.
	 */
	public static @Nullable Option<?> getOption(@NotNull String id) {
		return registeredOptions.get(id);
	}

	public static @NotNull Collection<@NotNull KeyBinding> getAllKeys() {
		return allKeys;
	}

	/**
	 * Expects the bare binding id, such as "key.attack", not the "key_key.attack" form stored in
	 * the file.
	 */
	public static @Nullable KeyBinding getKeyBinding(@NotNull String id) {
		return registeredKeys.get(id);
	}

	/**
	 * Each constant is built, configured through its chained calls and passed to register, which
	 * stores it and returns the same object, so the field and the registry hold one shared
	 * instance. The id string is also the key in the file, so changing an id leaves an existing
	 * saved line unclaimed.
	 */
	public static final @NotNull OptionInteger WINDOW_WIDTH = register(new OptionInteger("windowWidth", 854));
	public static final @NotNull OptionInteger WINDOW_HEIGHT = register(new OptionInteger("windowHeight", 480));
	/**
	 * Each volume option carries a sound category next to its id and starts at full volume, 1.0.
	 */
	public static final @NotNull OptionVolume MASTER_VOLUME = register(new OptionVolume("sound.master", 1.0f, SoundCategory.GUI_SOUNDS));
	public static final @NotNull OptionVolume MUSIC_VOLUME = register(new OptionVolume("sound.music", 1.0f, SoundCategory.MUSIC));
	public static final @NotNull OptionVolume WORLD_SOUNDS_VOLUME = register(new OptionVolume("sound.world", 1.0f, SoundCategory.WORLD_SOUNDS));
	public static final @NotNull OptionVolume ENTITY_SOUNDS_VOLUME = register(new OptionVolume("sound.entity", 1.0f, SoundCategory.ENTITY_SOUNDS));
	public static final @NotNull OptionVolume CAVE_SOUNDS_VOLUME = register(new OptionVolume("sound.cave", 1.0f, SoundCategory.CAVE_SOUNDS));
	public static final @NotNull OptionVolume GUI_SOUNDS_VOLUME = register(new OptionVolume("sound.gui", 1.0f, SoundCategory.GUI_SOUNDS));
	public static final @NotNull OptionVolume WEATHER_SOUNDS_VOLUME = register(new OptionVolume("sound.weather", 1.0f, SoundCategory.WEATHER_SOUNDS));
	public static final @NotNull OptionBoolean PLAY_TITLE_SCREEN_MUSIC = register(new OptionBoolean("playTitleScreenMusic", false));
	/**
	 * The label uses translated min and max texts at exactly 0 and 1; otherwise it shows
	 * value*100+30 truncated to degrees, so the default 0.40140846 gives 70.14 and "70°", and 0.5
	 * gives "80°".
	 */
	public static final @NotNull OptionFloat FOV = register(new OptionFloat("fov", 0.40140846F)
		.withDisplayStringProvider((mc, i18n, option) -> option.value == 0.0F ? i18n.translateKey("options.fov.min")
			: option.value == 1f ? i18n.translateKey("options.fov.max") : (int) (option.value * 100F + 30F) + "°"));
	/**
	 * Between the two ends the label is value*200 percent, so the default 0.5 shows "100%" and
	 * 0.25 shows "50%".
	 */
	public static final @NotNull OptionFloat MOUSE_SENSITIVITY = register(new OptionFloat("mouseSensitivity", 0.5F)
		.withDisplayStringProvider((mc, i18n, option) -> option.value == 0.0F ? i18n.translateKey("options.mouseSensitivity.min")
			: option.value == 1f ? i18n.translateKey("options.mouseSensitivity.max") : (int) (option.value * 200F) + "%"));
	/**
	 * Gamma has no special labels; 0.5 shows "100%" and 1.0 shows "200%".
	 */
	public static final @NotNull OptionFloat GAMMA = register(new OptionFloat("gamma", 0.5F)
		.withDisplayStringProvider((mc, i18n, option) -> (int) (option.value * 200F) + "%"));
	/**
	 * Brightness uses the same value*200 scale but replaces 0, 100 and 200 with translated min,
	 * default and max labels; 0.5 reaches the default label and 0.3 shows "60%".
	 */
	public static final @NotNull OptionFloat BRIGHTNESS = register(new OptionFloat("brightness", 0.5F)
		.withDisplayStringProvider((mc, i18n, option) -> {
			// The cast truncates, so a value just under 0.5 gives 99 and shows "99%" instead of
			// the default label.
			int percent = (int) (option.value * 200F);

			if (percent == 0) return i18n.translateKey("options.brightness.min");
			else if (percent == 100) return i18n.translateKey("options.brightness.default");
			else if (percent == 200) return i18n.translateKey("options.brightness.max");
			else return percent + "%";
		}));
	public static final @NotNull OptionBoolean FXAA = register(new OptionBoolean("fxaa", false));
	public static final @NotNull OptionFloat CONTROLLER_SENSITIVITY = register(new OptionFloat("controllerSensitivity", 0.5F));
	public static final @NotNull OptionFloat CONTROLLER_MENU_SENSITIVITY = register(new OptionFloat("controllerMenuSensitivity", 0.5F));
	public static final @NotNull OptionFloat CONTROLLER_DEADZONE_LEFT = register(new OptionFloat("controllerDeadzoneL", 1F / 4F));
	public static final @NotNull OptionFloat CONTROLLER_DEADZONE_RIGHT = register(new OptionFloat("controllerDeadzoneR", 1F / 4F));
	public static final @NotNull OptionFloat BLOCK_OUTLINE_WIDTH = register(new OptionFloat("blockOutlineWidth", 1F / 4F));
	public static final @NotNull OptionFloat FLIGHT_SPEED = register(new OptionFloat("flightSpeed", 0.5F));
	public static final @NotNull OptionFloat FLIGHT_SMOOTHNESS = register(new OptionFloat("flightSmoothness", 0.5F));
	public static final @NotNull OptionBoolean INVERT_MOUSE = register(new OptionBoolean("invertYMouse", false));
	/**
	 * The callback forwards each new value to the mouse input handler through setRawInput.
	 */
	public static final @NotNull OptionBoolean RAW_MOUSE_INPUT = register(new OptionBoolean("rawMouseInput", false)
		.addOnChangeCallback((mc, option) -> mc.mouseInput.setRawInput(option.value)));
	public static final @NotNull OptionBoolean VIEW_BOBBING = register(new OptionBoolean("bobView", true));
	public static final @NotNull OptionBoolean TRANSPARENCY_DEPTH_CHECK = register(new OptionBoolean("transparencyDepthCheck", true));
	public static final @NotNull OptionEnum<ParticlesQuality> PARTICLES_QUALITY = register(new OptionEnum<>("particleQuality", ParticlesQuality.class, ParticlesQuality.ALL));
	public static final @NotNull OptionRange PARTICLES_CAP = register(new OptionRange("particleCap", 4000, 500, 15000));
	/**
	 * While the options screen is open the rebuild is only flagged through
	 * ScreenOptions.queueReload; anywhere else allChanged is called at once. RENDER_DISTANCE uses
	 * the same split.
	 */
	public static final @NotNull OptionRange PARTICLE_RENDER_DISTANCE = register(new OptionRange("particleRenderDistance", 8, 1, 24)
		.addOnChangeCallback((mc, option) -> {
			if (mc.currentScreen instanceof ScreenOptions) {
				ScreenOptions.queueReload = true;
			} else {
				mc.renderGlobal.allChanged();
			}
		}));
	public static final @NotNull OptionRange CHUNK_REBUILDS_PER_FRAME = register(new OptionRange("chunkRebuilds", 6, 2, 12));
	public static final @NotNull OptionBoolean FRUSTUM_CULLING = register(new OptionBoolean("frustumCulling", true));
	public static final @NotNull OptionBoolean ENTITY_SHADOWS = register(new OptionBoolean("entityShadows", true));
	public static final @NotNull OptionEnum<TextOutlineQuality> TEXT_OUTLINE_QUALITY = register(new OptionEnum<>("textOutlineQuality", TextOutlineQuality.class, TextOutlineQuality.FANCY));
	public static final @NotNull OptionEnum<CloudQuality> CLOUD_QUALITY = register(new OptionEnum<>("cloudQuality", CloudQuality.class, CloudQuality.FANCY));
	/**
	 * Leaves quality, tree shadows, connected glass and ambient occlusion all call
	 * renderGlobal.allChanged as soon as their value changes.
	 */
	public static final @NotNull OptionEnum<LeavesQuality> LEAVES_QUALITY = register(new OptionEnum<>("leavesQuality", LeavesQuality.class, LeavesQuality.FANCY)
		.addOnChangeCallback((mc, option) -> mc.renderGlobal.allChanged()));
	public static final @NotNull OptionBoolean TREE_SHADOWS = register(new OptionBoolean("treeShadows", true)
		.addOnChangeCallback((mc, option) -> mc.renderGlobal.allChanged()));
	public static final @NotNull OptionBoolean CONNECTED_GLASS = register(new OptionBoolean("connectedGlass", false)
		.addOnChangeCallback((mc, option) -> mc.renderGlobal.allChanged()));
	public static final @NotNull OptionBoolean AMBIENT_OCCLUSION = register(new OptionBoolean("ambientOcclusion", true)
		.addOnChangeCallback((mc, option) -> mc.renderGlobal.allChanged()));
	public static final @NotNull OptionBoolean ITEMS_3D = register(new OptionBoolean("3Ditems", false));
	public static final @NotNull OptionBoolean SMOOTH_CAMERA = register(new OptionBoolean("smoothCamera", false));
	public static final @NotNull OptionBoolean LOCK_CAMERA = register(new OptionBoolean("lockCamera", false));
	/**
	 * Dynamic textures are updated first and allChanged is called second, the same order the
	 * animation options use after their texture refresh.
	 */
	public static final @NotNull OptionBoolean BIOME_WATER = register(new OptionBoolean("biomeWater", true)
		.addOnChangeCallback((mc, option) -> {
			mc.textureManager.updateDynamicTextures(false);
			mc.renderGlobal.allChanged();
		}));
	public static final @NotNull OptionBoolean VIGNETTE = register(new OptionBoolean("vignette", true));
	public static final @NotNull OptionBoolean SHOW_PLAYER_LIST = register(new OptionBoolean("showPlayerList", false));
	public static final @NotNull OptionBoolean SLIME_PARTICLES = register(new OptionBoolean("slimeParticles", true));
	public static final @NotNull OptionString SHADER_OVERRIDE = register(new OptionString("shaderOverride", ""));
	public static final @NotNull OptionBoolean AUTO_HIT = register(new OptionBoolean("autoHit", true));
	public static final @NotNull OptionBoolean EASY_BRIDGE = register(new OptionBoolean("easyBridge", true));
	public static final @NotNull OptionBoolean FOOD_HEALTH_REGEN_OVERLAY = register(new OptionBoolean("foodHealthRegenOverlay", true));
	public static final @NotNull OptionBoolean FPS_IN_OVERLAY = register(new OptionBoolean("fpsInOverlay", false));
	public static final @NotNull OptionBoolean VERSION_IN_OVERLAY = register(new OptionBoolean("versionInOverlay", false));
	public static final @NotNull OptionBoolean CONTROLLER_SWAP_SHOULDER_BUTTONS = register(new OptionBoolean("controllerSwapShoulderButtons", false));
	public static final @NotNull OptionBoolean CONTROLLER_SWAP_AB = register(new OptionBoolean("controllerSwapAB", false));
	public static final @NotNull OptionBoolean CONTROLLER_SWAP_XY = register(new OptionBoolean("controllerSwapXY", false));
	public static final @NotNull OptionBoolean CLOUDS = register(new OptionBoolean("clouds", true));
	/**
	 * Cloud height is shown relative to 100: value*100+100, truncated, so the default 0 shows the
	 * default label, 0.5 shows "150%" and -0.25 shows "75%".
	 */
	public static final @NotNull OptionFloat CLOUD_HEIGHT = register(new OptionFloat("cloudHeight", 0F)
		.withDisplayStringProvider((mc, i18n, option) -> {
			int percent = (int) (option.value * 100F + 100F);
			if (percent == 100) return i18n.translateKey("options.cloudHeight.default");
			else return percent + "%";
		}));
	/**
	 * This label and the entity one round instead of truncating; the default 2 gives 200 and the
	 * default label, while 1.5 gives "150%".
	 */
	public static final @NotNull OptionFloat CLOUD_RENDER_DISTANCE = register(new OptionFloat("cloudRenderDistance", 2F)
		.withDisplayStringProvider((mc, i18n, option) -> {
			int percent = MathHelper.round(option.value * 100F);
			if (percent == 200) return i18n.translateKey("options.cloudRenderDistance.default");
			else return percent + "%";
		}));
	/**
	 * Entity distance treats 100 as the default label, so the default 1.0 shows it and 0.75 shows
	 * "75%".
	 */
	public static final @NotNull OptionFloat ENTITY_RENDER_DISTANCE = register(new OptionFloat("entityRenderDistance", 1F)
		.withDisplayStringProvider((mc, i18n, option) -> {
			int percent = MathHelper.round(option.value * 100F);
			if (percent == 100) return i18n.translateKey("options.entityRenderDistance.default");
			else return percent + "%";
		}));
	public static final @NotNull OptionBoolean ARMOR_DURABILITY_OVERLAY = register(new OptionBoolean("armorDurabilityOverlay", false));
	public static final @NotNull OptionBoolean ARMOR_PROTECTION_OVERLAY = register(new OptionBoolean("armorProtectionOverlay", true));
	public static final @NotNull OptionBoolean PAUSE_ON_LOST_FOCUS = register(new OptionBoolean("pauseOnLostFocus", true));
	public static final @NotNull OptionBoolean SHOW_DEBUG_SCREEN = register(new OptionBoolean("showDebugScreen", false));
	public static final @NotNull OptionBoolean SHOW_FRAME_TIMES = register(new OptionBoolean("showFrameTimes", false));
	public static final @NotNull OptionBoolean SHOW_ITEM_DEBUG_INFO = register(new OptionBoolean("showItemDebugInfo", false));
	public static final @NotNull OptionBoolean SHOW_CHUNK_BORDERS = register(new OptionBoolean("showChunkBorders", false));
	public static final @NotNull OptionBoolean SHOW_COLLISION_BOXES = register(new OptionBoolean("showCollisionBoxes", false));
	public static final @NotNull OptionBoolean SWAP_CRAFTING_BUTTONS = register(new OptionBoolean("swapCraftingButtons", false));
	public static final @NotNull OptionBoolean FORCE_ONSCREEN_KEYBOARD = register(new OptionBoolean("forceOnscreenKeyboard", false));
	/**
	 * Placement mode is not drawn as a slider, and a change reaches syncPlacementMode only when a
	 * player exists; with no player the value is just stored.
	 */
	public static final @NotNull OptionEnum<PlacementMode> PLACEMENT_MODE = register(new OptionEnum<>("placementMode", PlacementMode.class, PlacementMode.DEFAULT)
		.setIsSlider(false)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.syncPlacementMode();
			}
		}));
	/**
	 * Enabling the option starts a named thread only when mc.rpcThread is null, so a second enable
	 * does not start another; disabling it does nothing in this callback.
	 */
	public static final @NotNull OptionBoolean DISCORD_RICH_PRESENCE = register(new OptionBoolean("discordRichPresence", false)
		.addOnChangeCallback((mc, option) -> {
			if (option.value && mc.rpcThread == null) {
				mc.rpcThread = new RichPresenceHandlerThread(mc);
				mc.rpcThread.setName("Discord RPC Thread");
				mc.rpcThread.start();
			}
		}));
	/**
	 * OptionImmersiveMode supplies its own id, which register checks for duplicates like any
	 * other.
	 */
	public static final @NotNull OptionImmersiveMode IMMERSIVE_MODE = register(new OptionImmersiveMode());
	public static final @NotNull OptionColor GUI_BACKGROUND_COLOR = register(new OptionColor("guiBackgroundColor", new Color().setARGB(0xC0101010)));
	/**
	 * The difficulty is pushed into the loaded world with false as the second argument; without a
	 * world the value is only stored.
	 */
	public static final @NotNull OptionEnum<Difficulty> DIFFICULTY = register(new OptionEnum<>("difficulty", Difficulty.class, Difficulty.NORMAL)
		.addOnChangeCallback((mc, option) -> {
			if (mc.currentWorld != null) {
				mc.currentWorld.setDifficulty(option.value, false);
			}
		}));
	public static final @NotNull OptionInteger THIRD_PERSON_VIEW = register(new OptionInteger("thirdPersonView", 0));
	/**
	 * Same deferred rebuild as the particle render distance: inside the options screen only
	 * queueReload is set.
	 */
	public static final @NotNull OptionRange RENDER_DISTANCE = register(new OptionRange("renderDistance", 12, 2, 32)
		.addOnChangeCallback((mc, option) -> {
			if (mc.currentScreen instanceof ScreenOptions) {
				ScreenOptions.queueReload = true;
			} else {
				mc.renderGlobal.allChanged();
			}
		}));
	/**
	 * Vsync is applied to the game window directly; CUSTOM_FPS_LIMIT also reads this value to
	 * choose its label.
	 */
	public static final @NotNull OptionBoolean ENABLE_VSYNC = register(new OptionBoolean("enableVsync", false)
		.addOnChangeCallback((mc, option) -> mc.gameWindow.setVsync(option.value)));
	public static final @NotNull OptionEnum<ChatVisibility> chatVisibility = register(new OptionEnum<>("chatVisibility", ChatVisibility.class, ChatVisibility.SHOW_ALL));
	/**
	 * The label provider also clamps the stored value. With vsync on it returns the window
	 * frequency and leaves the value alone; otherwise values above 300 are set to 300, and values
	 * below 15 are set to 0 and labelled unlimited.
	 */
	public static final @NotNull OptionRange CUSTOM_FPS_LIMIT = register(new OptionRange("customFpsLimit", 165, 301)
		.withDisplayStringProvider((mc, i18n, option) -> {
			int value = option.value;
			// Derived from the 301 passed to the constructor above, so the two numbers must change
			// together.
			int maxValue = 301 - 1;

			if (GameSettings.ENABLE_VSYNC.value) {
				return String.valueOf(mc.gameWindow.getFrequency());
			}

			// The local value was read before this set, so after clamping 400 down to 300 the
			// below-15 test still sees 400 and the method returns toOptionsString.
			if (value > maxValue) {
				option.set(maxValue);
			}

			// A stored 10 is rewritten to 0 and shows the unlimited label; 0 itself takes the same
			// path every time the label is built.
			if (value < 15) {
				option.set(0);
				return i18n.translateKey("options.customFpsLimit.unlimited");
			}

			return option.toOptionsString();
		}));
	/**
	 * A scale of 0 means automatic, as the label below shows, and the callback folds the stored
	 * value into the range 0 to max-1 for the current window.
	 */
	public static final @NotNull OptionGuiScale GUI_SCALE = register(new OptionGuiScale("guiScale", 0)
		.addOnChangeCallback((mc, option) -> {
			// max comes from the current window size, so the same stored scale can be kept on one
			// screen and wrap on another.
			int max = ScaledResolution.getMaxScale(mc.gameWindow.getWidthScreenCoords(), mc.gameWindow.getHeightScreenCoords());
			// Adding max before the modulo lets a step below zero wrap to the top: with max 4, -1
			// becomes 3 and 4 becomes 0, which is automatic.
			option.value = (option.value + max) % max;

			// The scale is applied before the current screen is reopened, so opened receives the
			// new scaled width and height.
			mc.resolution.setScale(option.value);
			if (mc.currentScreen != null) {
				mc.currentScreen.opened(mc.resolution.getScaledWidthScreenCoords(), mc.resolution.getScaledHeightScreenCoords());
			}
		})
		.withDisplayStringProvider((mc, i18n, option) -> {
			if (option.value == 0) {
				return i18n.translateKey("options.guiScale.auto");
			}

			return option.value + "x";
		}));
	/**
	 * Padding is stored as a float but shown as whole pixels by truncation, so 2.9 shows "2px".
	 */
	public static final @NotNull OptionFloat SCREEN_PADDING = register(new OptionFloat("screenPadding", 2F)
		.withDisplayStringProvider((mc, i18n, option) -> {
			int pixels = (int) (float) option.value;
			return pixels + "px";
		}));
	public static final @NotNull OptionInteger OVERLAY_MODE = register(new OptionInteger("overlayMode", 0));
	public static final @NotNull OptionInteger ROTATION_OVERLAY_MODE = register(new OptionInteger("rotationOverlayMode", 0));
	/**
	 * Both animation options refresh textures, update dynamic textures with false and then call
	 * allChanged, in that order.
	 */
	public static final @NotNull OptionEnum<TextureAnimation> TEXTURE_ANIMATIONS = register(new OptionEnum<>("animations", TextureAnimation.class, TextureAnimation.CUSTOM)
		.addOnChangeCallback((mc, option) -> {
			mc.textureManager.refreshTexturesAndDisplayErrors();
			mc.textureManager.updateDynamicTextures(false);
			mc.renderGlobal.allChanged();
		}));
	public static final @NotNull OptionBoolean CUSTOM_TEXTURE_ANIMATIONS = register(new OptionBoolean("customAnimations", true)
		.addOnChangeCallback((mc, option) -> {
			mc.textureManager.refreshTexturesAndDisplayErrors();
			mc.textureManager.updateDynamicTextures(false);
			mc.renderGlobal.allChanged();
		}));
	public static final @NotNull OptionInteger PLAYER_LIST_POSITION = register(new OptionInteger("playerListPosition", 2));
	/**
	 * Interface state such as the last creative inventory page is saved through the same file as
	 * user settings.
	 */
	public static final @NotNull OptionInteger LAST_CREATIVE_INVENTORY_PAGE = register(new OptionInteger("lastCreativeInventoryPage", 0));
	public static final @NotNull OptionFloat COLOR_CORRECTION = register(new OptionFloat("colorCorrection", 0.5F));
	public static final @NotNull OptionBoolean SNEAK_TOGGLE = register(new OptionBoolean("sneakToggle", false));
	/**
	 * The callback computes (value + 24) % 24, so 25 becomes 1 and -1 becomes 23. The label
	 * multiplies by 24, truncates and shows five seconds per step, so the default 1/24 gives 1 and
	 * "5 seconds", while anything below 1/24 shows the off label.
	 */
	public static final @NotNull OptionFloat AUTOSAVE_TIMER = register(new OptionFloat("autosaveTimer", 1F / 24F)
		.addOnChangeCallback((mc, option) -> {
			int max = 24;
			option.value = (option.value + max) % max;
		})
		.withDisplayStringProvider((mc, i18n, option) -> {
			int timer = (int) (option.value * 24f);
			if (timer == 0) {
				return i18n.translateKey("options.autosaveTimer.off");
			}
			return timer * 5 + " seconds";
		}));
	public static final @NotNull OptionBoolean ENABLE_ITEM_DRAGGING = register(new OptionBoolean("enableItemDragging", true));
	/**
	 * Bloom labels 0, 1 and 2 with translated names; any other value, such as 3, falls back to the
	 * option's own string.
	 */
	public static final @NotNull OptionRange BLOOM = register(new OptionRange("bloom", 0, 3)
		.withDisplayStringProvider((mc, i18n, option) -> option.value == 0 ? i18n.translateKey("options.off")
			: option.value == 1 ? i18n.translateKey("options.bloom.low")
			: option.value == 2 ? i18n.translateKey("options.bloom.high") : option.toOptionsString()));
	public static final @NotNull OptionEnum<RenderScale> RENDER_SCALE = register(new OptionEnum<>("renderScale", RenderScale.class, RenderScale.SCALE_100));
	public static final @NotNull OptionFloat HEAT_HAZE = register(new OptionFloat("heatHaze", 0.5F));
	/**
	 * The file key for this option is "old", not the constant's name, so only changing that id
	 * affects saved files.
	 */
	public static final @NotNull OptionBoolean ALPHA_MENU = register(new OptionBoolean("old", false));
	public static final @NotNull OptionBoolean ENABLE_ITEM_CLUMPING = register(new OptionBoolean("enableItemClumping", true));
	public static final @NotNull OptionEnum<DescriptionPromptEnum> ITEM_DESCRIPTIONS = register(new OptionEnum<>("itemDescriptions", DescriptionPromptEnum.class, DescriptionPromptEnum.PROMPT));
	public static final @NotNull OptionBoolean TURN_WITH_VEHICLE = register(new OptionBoolean("turnWithVehicle", true));
	public static final @NotNull OptionBoolean DISABLE_CRASH_HANDLER = register(new OptionBoolean("disableCrashHandler", false));
	/**
	 * The saved key is "enableThreadedChunkProvider" although the value is a SelectedProvider
	 * enum; renaming the id would leave existing lines kept in savedValues but no longer applied.
	 */
	public static final @NotNull OptionEnum<SelectedProvider> CHUNK_PROVIDER = register(new OptionEnum<>("enableThreadedChunkProvider", SelectedProvider.class, SelectedProvider.THREADED));
	public static final @NotNull OptionBoolean MUSIC_TOASTS = register(new OptionBoolean("musicToasts", true));
	/**
	 * Both music options reset the sound manager's music tick counter whenever they change.
	 */
	public static final @NotNull OptionEnum<MusicFrequency> MUSIC_FREQUENCY = register(new OptionEnum<>("musicFrequency", MusicFrequency.class, MusicFrequency.DEFAULT)
		.addOnChangeCallback((mc, option) -> mc.sndManager.resetMusicTicks()));
	public static final @NotNull OptionEnum<SelectedSoundtrack> SELECTED_SOUNDTRACK = register(new OptionEnum<>("selectedSoundtrack", SelectedSoundtrack.class, SelectedSoundtrack.MIXED)
		.addOnChangeCallback((mc, option) -> mc.sndManager.resetMusicTicks()));
	public static final @NotNull OptionBoolean ENABLE_DEV_RESOURCE_LOADING = register(new OptionBoolean("enableDevResourceLoading", false));
	public static final @NotNull OptionBoolean DOWNLOAD_SOUNDFILES = register(new OptionBoolean("downloadSoundfiles", true));
	public static final @NotNull OptionBoolean ALLOW_SOUND_OVERRIDES = register(new OptionBoolean("allowSoundOverrides", false));
	public static final @NotNull OptionBoolean LOAD_ALL_SOUNDS = register(new OptionBoolean("loadAllSounds", false));
	public static final @NotNull OptionBoolean COORDS_IN_OVERLAY = register(new OptionBoolean("coordsInOverlay", true));
	public static final @NotNull OptionBoolean DIRECTION_IN_OVERLAY = register(new OptionBoolean("directionInOverlay", true));
	public static final @NotNull OptionBoolean TIME_IN_OVERLAY = register(new OptionBoolean("timeInOverlay", true));
	public static final @NotNull OptionBoolean SEASON_IN_OVERLAY = register(new OptionBoolean("seasonInOverlay", true));
	public static final @NotNull OptionBoolean WEATHER_IN_OVERLAY = register(new OptionBoolean("weatherInOverlay", true));
	public static final @NotNull OptionBoolean BIOME_IN_OVERLAY = register(new OptionBoolean("biomeInOverlay", true));
	/**
	 * Groups the six overlay toggles in a fixed order for code that iterates them. The array is
	 * not registered, so it adds nothing to the file, and it must follow the declarations it reads
	 * or it would hold nulls.
	 */
	public static final @NotNull OptionBoolean @NotNull [] OVERLAY_ELEMENTS = new OptionBoolean[] {
		COORDS_IN_OVERLAY,
		DIRECTION_IN_OVERLAY,
		TIME_IN_OVERLAY,
		SEASON_IN_OVERLAY,
		WEATHER_IN_OVERLAY,
		BIOME_IN_OVERLAY
	};
	/**
	 * Strings are saved verbatim after the first colon, so values such as the last server or skin
	 * may themselves contain colons.
	 */
	public static final @NotNull OptionString LAST_SERVER = register(new OptionString("lastServer", ""));
	public static final @NotNull OptionString SKIN = register(new OptionString("skin", "Default"));
	public static final @NotNull OptionString SELECTED_CONTROLLER = register(new OptionString("selectedController", ""));
	/**
	 * A language change reopens the current screen at the scaled size, the same call the GUI scale
	 * callback makes, so the screen's opened handler runs again.
	 */
	public static final @NotNull OptionString LANGUAGE = register(new OptionString("language", "en_US")
		.addOnChangeCallback((mc, option) -> {
			if (mc.currentScreen != null) {
				mc.currentScreen.opened(mc.resolution.getScaledWidthScreenCoords(), mc.resolution.getScaledHeightScreenCoords());
			}
		}));
	/**
	 * Mipmap level and type only refresh textures; neither requests a world render rebuild.
	 */
	public static final @NotNull OptionRange MIPMAP_LEVELS = register(new OptionRange("mipmapLevels", 0, 5)
		.addOnChangeCallback((mc, option) -> mc.textureManager.refreshTexturesAndDisplayErrors()));
	public static final @NotNull OptionEnum<MipmapType> MIPMAP_TYPE = register(new OptionEnum<>("mipmapType", MipmapType.class, MipmapType.SMOOTH)
		.addOnChangeCallback((mc, option) -> mc.textureManager.refreshTexturesAndDisplayErrors()));
	/**
	 * Ids may contain dots; the file format treats only the first colon on a line as special.
	 */
	public static final @NotNull OptionBoolean FOV_MODIFICATION = register(new OptionBoolean("fov.modification", true));
	public static final @NotNull OptionBoolean SCREEN_MOTION_EFFECTS = register(new OptionBoolean("screen.motion.effects", true));
	/**
	 * The default comes from a platform check made while the class initializes, and a saved value
	 * replaces it; each change updates the window state.
	 */
	public static final @NotNull OptionBoolean FULLSCREEN = register(new OptionBoolean("fullscreen", Minecraft.isClientASteamDeck())
		.addOnChangeCallback((mc, option) -> mc.gameWindow.updateWindowState()));
	/**
	 * Borderless mode only touches the window when fullscreen is already on; in windowed mode the
	 * value is just stored.
	 */
	public static final @NotNull OptionBoolean BORDERLESS_FULLSCREEN = register(new OptionBoolean("borderlessFullscreen", true)
		.addOnChangeCallback((mc, option) -> {
			if (FULLSCREEN.value)
				mc.gameWindow.updateWindowState();
		}));
	public static final @NotNull OptionBoolean START_IN_FULLSCREEN = register(new OptionBoolean("startInFullscreen", true));
	/**
	 * A style name stored in the file loads even if the style map lacks it; the map lookup then
	 * returns null and the label is the literal "Unknown".
	 */
	public static final @NotNull OptionTooltip TOOLTIP_STYLE = register(new OptionTooltip("tooltipStyle", "default")
		.withDisplayStringProvider((mc, i18n, option) -> {
			TooltipElement.Style style = TooltipElement.styleMap.get(option.value);
			if (style != null) {
				return i18n.translateKey(style.translationKey);
			}
			return "Unknown";
		}));
	/**
	 * The cast applies to the whole chain, so the change callback is attached after register has
	 * stored the object; field and registry still hold the same instance. On change the sign text
	 * mesh renderer's caches are invalidated.
	 */
	public static final @NotNull OptionFont FONT = (OptionFont) register(new OptionFont("font", Fonts.DEFAULT)
		.withDisplayStringProvider((mc, i18n, option) -> i18n.translateKey("options.font." + option.value.getKey())))
		.addOnChangeCallback((mc, option) -> TileEntityRendererSign.textMeshRenderer.invalidateCaches());
	/**
	 * The label comes from the selected enum constant's own translation key.
	 */
	public static final @NotNull OptionEnum<LightmapStyle> LIGHTMAP_STYLE = register(new OptionEnum<>("lightmapStyle", LightmapStyle.class, LightmapStyle.GRAY)
		.withDisplayStringProvider((mc, i18n, option) -> i18n.translateKey(option.value.getTranslationKey())));
	/**
	 * Each change reruns setup on the world renderer's lightmap helper.
	 */
	public static final @NotNull OptionBoolean CUSTOM_LIGHTMAP = register(new OptionBoolean("customLightmap", true)
		.addOnChangeCallback((mc, option) -> mc.worldRenderer.lightmapHelper.setup()));
	public static final @NotNull OptionBoolean FOG = register(new OptionBoolean("fog", true));
	public static final @NotNull OptionBoolean HIDE_UNDISCOVERED_ITEMS = register(new OptionBoolean("hideUndiscoveredItems", true));
	public static final @NotNull OptionBoolean MUTE_ON_LOST_FOCUS = register(new OptionBoolean("muteOnLostFocus", false));
	public static final @NotNull OptionBoolean AURORA = register(new OptionBoolean("aurora", true));
	public static final @NotNull OptionBoolean MOB_VARIANTS = register(new OptionBoolean("mobVariants", true));
	public static final @NotNull OptionEnum<Colorblindness> COLORBLINDNESS_FIX = register(new OptionEnum<>("colorblindnessFix", Colorblindness.class, Colorblindness.NONE));
	public static final @NotNull OptionBoolean SUBTITLES = register(new OptionBoolean("subtitles", false));
	public static final @NotNull OptionBoolean DEVELOPER_MODE = register(new OptionBoolean("developerMode", false));
	public static final @NotNull OptionBoolean VIEW_SUPPORT_MODE = register(new OptionBoolean("viewSupportMode", false));
	/**
	 * Holiday textures refresh textures and then call allChanged, without the dynamic texture
	 * update the animation options do.
	 */
	public static final @NotNull OptionBoolean ENABLE_HOLIDAY_TEXTURES = register(new OptionBoolean("enableHolidayTextures", true)
		.addOnChangeCallback((mc, option) -> {
			mc.textureManager.refreshTexturesAndDisplayErrors();
			mc.renderGlobal.allChanged();
		}));
	public static final @NotNull OptionBoolean DYNAMIC_CURSOR = register(new OptionBoolean("dynamicCursor", true));
	public static final @NotNull OptionBoolean DEV_MODELS = register(new OptionBoolean("devModels", true));
	public static final @NotNull OptionBoolean DO_JCE_CHECK = register(new OptionBoolean("doJCECheck", true));
	/**
	 * The default is a format string with one %s placeholder; a saved line replaces it like any
	 * other string option.
	 */
	public static final @NotNull OptionString UUID_SERVER = register(new OptionString("uuidServer", "https://api.minecraftservices.com/minecraft/profile/lookup/name/%s"));
	/**
	 * Each player appearance option writes its value into the current player's playerConfig when a
	 * player exists; with no player the value is only stored.
	 */
	public static final @NotNull OptionBoolean PLAYER_LEFT_HANDED = register(new OptionBoolean("player.left.handed", false)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setLeftHand(option.value);
			}
		}));
	public static final @NotNull OptionBoolean PLAYER_CAPE = register(new OptionBoolean("player.cape", true)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setCape(option.value);
			}
		}));
	public static final @NotNull OptionBoolean PLAYER_HAT = register(new OptionBoolean("player.hat", true)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setHat(option.value);
			}
		}));
	public static final @NotNull OptionBoolean PLAYER_JACKET = register(new OptionBoolean("player.jacket", true)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setJacket(option.value);
			}
		}));
	public static final @NotNull OptionBoolean PLAYER_SLEEVE_LEFT = register(new OptionBoolean("player.sleeve.left", true)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setSleeveLeft(option.value);
			}
		}));
	public static final @NotNull OptionBoolean PLAYER_SLEEVE_RIGHT = register(new OptionBoolean("player.sleeve.right", true)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setSleeveRight(option.value);
			}
		}));
	public static final @NotNull OptionBoolean PLAYER_PANT_LEFT = register(new OptionBoolean("player.pant.left", true)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setPantLeft(option.value);
			}
		}));
	public static final @NotNull OptionBoolean PLAYER_PANT_RIGHT = register(new OptionBoolean("player.pant.right", true)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setPantRight(option.value);
			}
		}));
	public static final @NotNull OptionBoolean PLAYER_DEV_MODEL = register(new OptionBoolean("player.devmodel", true)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setDevModelEnabled(option.value);
			}
		}));
	/**
	 * The hurt sound follows the same pattern with an enum value.
	 */
	public static final @NotNull OptionEnum<Player.PlayerConfig.HurtSound> PLAYER_HURT_SOUND = register(new OptionEnum<>("player.hurtsound",  Player.PlayerConfig.HurtSound.class, Player.PlayerConfig.HurtSound.MASCULINE)
		.addOnChangeCallback((mc, option) -> {
			if (mc.thePlayer != null) {
				mc.thePlayer.playerConfig.setHurtSound(option.value);
			}
		}));

	/**
	 * While this stays false, init resets the HUD layout to its default after loading.
	 */
	public static final @NotNull OptionBoolean SEEN_HUD_EDITOR_ONBOARDING = register(new OptionBoolean("seenHudEditorOnboarding", false));
	public static final @NotNull OptionBoolean HIDE_HEALTH_BAR = register(new OptionBoolean("hideHealthBar", false));
	public static final @NotNull OptionBoolean HIDE_OXYGEN_BAR = register(new OptionBoolean("hideOxygenBar", false));
	public static final @NotNull OptionBoolean HIDE_FIRE_BAR = register(new OptionBoolean("hideFireBar", false));
	public static final @NotNull OptionBoolean HIDE_ACID_BAR = register(new OptionBoolean("hideAcidBar", false));
	public static final @NotNull OptionBoolean HIDE_VEHICLE_BAR = register(new OptionBoolean("hideVehicleBar", false));
	public static final @NotNull OptionBoolean HIDE_DYNAMIC_TOOLTIP = register(new OptionBoolean("hideDynamicTooltip", false));
	public static final @NotNull OptionBoolean HIDE_HELD_ITEM_COUNT = register(new OptionBoolean("hideHeldItemCount", true));

	/**
	 * The four armor bar options are enums drawn as sliders, each defaulting to WHEN_NOT_WEARING.
	 */
	public static final @NotNull OptionEnum<ArmorHiddenState> HIDE_HELMET_BAR = register(new OptionEnum<>("hideHelmetBar", ArmorHiddenState.class, ArmorHiddenState.WHEN_NOT_WEARING).setIsSlider(true));
	public static final @NotNull OptionEnum<ArmorHiddenState> HIDE_CHESTPLATE_BAR = register(new OptionEnum<>("hideChestplateBar", ArmorHiddenState.class, ArmorHiddenState.WHEN_NOT_WEARING).setIsSlider(true));
	public static final @NotNull OptionEnum<ArmorHiddenState> HIDE_LEGGINGS_BAR = register(new OptionEnum<>("hideLeggingsBar", ArmorHiddenState.class, ArmorHiddenState.WHEN_NOT_WEARING).setIsSlider(true));
	public static final @NotNull OptionEnum<ArmorHiddenState> HIDE_BOOTS_BAR = register(new OptionEnum<>("hideBootsBar", ArmorHiddenState.class, ArmorHiddenState.WHEN_NOT_WEARING).setIsSlider(true));

	public static final @NotNull OptionBoolean VERTICAL_HOT_BAR = register(new OptionBoolean("verticalHotBar", false));
	public static final @NotNull OptionBoolean VERTICAL_HELD_ITEM_COUNT = register(new OptionBoolean("verticalHeldItemCount", false));

	public static final @NotNull OptionBoolean VERTICAL_HEALTH_BAR = register(new OptionBoolean("verticalHealthBar", false));
	public static final @NotNull OptionBoolean VERTICAL_OXYGEN_BAR = register(new OptionBoolean("verticalOxygenBar", false));
	public static final @NotNull OptionBoolean VERTICAL_VEHICLE_BAR = register(new OptionBoolean("verticalVehicleBar", false));
	public static final @NotNull OptionBoolean VERTICAL_FIRE_BAR = register(new OptionBoolean("verticalFireBar", false));
	public static final @NotNull OptionBoolean VERTICAL_ACID_BAR = register(new OptionBoolean("verticalAcidBar", false));

	public static final @NotNull OptionBoolean FLIP_HELD_ITEM_COUNT = register(new OptionBoolean("flipHeldItemCount", false));

	public static final @NotNull OptionBoolean FLIP_HELMET_BAR = register(new OptionBoolean("flipHelmetBar", false));
	public static final @NotNull OptionBoolean FLIP_CHESTPLATE_BAR = register(new OptionBoolean("flipChestplateBar", false));
	public static final @NotNull OptionBoolean FLIP_LEGGINGS_BAR = register(new OptionBoolean("flipLeggingsBar", false));
	public static final @NotNull OptionBoolean FLIP_BOOTS_BAR = register(new OptionBoolean("flipBootsBar", false));

	public static final @NotNull OptionBoolean FLIP_HEALTH_BAR = register(new OptionBoolean("flipHealthBar", false));
	public static final @NotNull OptionBoolean FLIP_OXYGEN_BAR = register(new OptionBoolean("flipOxygenBar", false));
	public static final @NotNull OptionBoolean FLIP_VEHICLE_BAR = register(new OptionBoolean("flipVehicleBar", false));
	public static final @NotNull OptionBoolean FLIP_FIRE_BAR = register(new OptionBoolean("flipFireBar", false));
	public static final @NotNull OptionBoolean FLIP_ACID_BAR = register(new OptionBoolean("flipAcidBar", false));

	/**
	 * Alignment options are enums drawn as sliders; info and chat default to left and top or
	 * bottom as set here, log and subtitles to the right.
	 */
	public static final @NotNull OptionEnum<HorizontalTextAlignment> HORIZONTAL_INFO_TEXT_ALIGNMENT = register(new OptionEnum<>("horizontalInfoTextAlignment", HorizontalTextAlignment.class, HorizontalTextAlignment.LEFT).setIsSlider(true));
	public static final @NotNull OptionEnum<HorizontalTextAlignment> HORIZONTAL_LOG_TEXT_ALIGNMENT = register(new OptionEnum<>("horizontalLogTextAlignment", HorizontalTextAlignment.class, HorizontalTextAlignment.RIGHT).setIsSlider(true));
	public static final @NotNull OptionEnum<HorizontalTextAlignment> HORIZONTAL_CHAT_TEXT_ALIGNMENT = register(new OptionEnum<>("horizontalChatTextAlignment", HorizontalTextAlignment.class, HorizontalTextAlignment.LEFT).setIsSlider(true));
	public static final @NotNull OptionEnum<HorizontalTextAlignment> HORIZONTAL_SUBTITLE_TEXT_ALIGNMENT = register(new OptionEnum<>("horizontalSubtitleTextAlignment", HorizontalTextAlignment.class, HorizontalTextAlignment.RIGHT).setIsSlider(true));

	public static final @NotNull OptionEnum<VerticalTextAlignment> VERTICAL_INFO_TEXT_ALIGNMENT = register(new OptionEnum<>("verticalInfoTextAlignment", VerticalTextAlignment.class, VerticalTextAlignment.TOP).setIsSlider(true));
	public static final @NotNull OptionEnum<VerticalTextAlignment> VERTICAL_LOG_TEXT_ALIGNMENT = register(new OptionEnum<>("verticalLogTextAlignment", VerticalTextAlignment.class, VerticalTextAlignment.TOP).setIsSlider(true));
	public static final @NotNull OptionEnum<VerticalTextAlignment> VERTICAL_CHAT_TEXT_ALIGNMENT = register(new OptionEnum<>("verticalChatTextAlignment", VerticalTextAlignment.class, VerticalTextAlignment.BOTTOM).setIsSlider(true));
	public static final @NotNull OptionEnum<VerticalTextAlignment> VERTICAL_SUBTITLE_TEXT_ALIGNMENT = register(new OptionEnum<>("verticalSubtitleTextAlignment", VerticalTextAlignment.class, VerticalTextAlignment.BOTTOM).setIsSlider(true));

	/**
	 * Key bindings go through the KeyBinding overload of register and are saved as "key_" plus the
	 * id, such as "key_key.attack". Several defaults repeat: pick block and sort inventory share
	 * one mouse default, and R serves four bindings. register only rejects repeated ids, so
	 * repeated inputs are accepted.
	 */
	public static final @NotNull KeyBinding KEY_ATTACK = register(new KeyBinding("key.attack").setDefault(InputDevice.mouse, 0));
	public static final @NotNull KeyBinding KEY_INTERACT = register(new KeyBinding("key.interact").setDefault(InputDevice.mouse, 1));
	public static final @NotNull KeyBinding KEY_PICK_BLOCK = register(new KeyBinding("key.pickBlock").setDefault(InputDevice.mouse, 2));
	public static final @NotNull KeyBinding KEY_SORT_INVENTORY = register(new KeyBinding("key.sortInventory").setDefault(InputDevice.mouse, 2));
	public static final @NotNull KeyBinding KEY_FORWARD = register(new KeyBinding("key.forward").setDefault(InputDevice.keyboard, Keyboard.KEY_W));
	public static final @NotNull KeyBinding KEY_LEFT = register(new KeyBinding("key.left").setDefault(InputDevice.keyboard, Keyboard.KEY_A));
	public static final @NotNull KeyBinding KEY_BACK = register(new KeyBinding("key.back").setDefault(InputDevice.keyboard, Keyboard.KEY_S));
	public static final @NotNull KeyBinding KEY_RIGHT = register(new KeyBinding("key.right").setDefault(InputDevice.keyboard, Keyboard.KEY_D));
	public static final @NotNull KeyBinding KEY_JUMP = register(new KeyBinding("key.jump").setDefault(InputDevice.keyboard, Keyboard.KEY_SPACE));
	public static final @NotNull KeyBinding KEY_INVENTORY = register(new KeyBinding("key.inventory").setDefault(InputDevice.keyboard, Keyboard.KEY_E));
	public static final @NotNull KeyBinding KEY_DROP = register(new KeyBinding("key.drop").setDefault(InputDevice.keyboard, Keyboard.KEY_Q));
	public static final @NotNull KeyBinding KEY_CHAT = register(new KeyBinding("key.chat").setDefault(InputDevice.keyboard, Keyboard.KEY_T));
	public static final @NotNull KeyBinding KEY_COMMAND = register(new KeyBinding("key.command").setDefault(InputDevice.keyboard, Keyboard.KEY_SLASH));
	/**
	 * Bindings registered without setDefault, such as the fog and gamma toggles, keep whatever the
	 * KeyBinding constructor sets, and a saved line can still bind them.
	 */
	public static final @NotNull KeyBinding KEY_TOGGLE_FOG = register(new KeyBinding("key.fog"));
	public static final @NotNull KeyBinding KEY_TOGGLE_GAMMA = register(new KeyBinding("key.gamma"));
	public static final @NotNull KeyBinding KEY_SNEAK = register(new KeyBinding("key.sneak").setDefault(InputDevice.keyboard, Keyboard.KEY_LSHIFT));
	public static final @NotNull KeyBinding KEY_FLY = register(new KeyBinding("key.fly").setDefault(InputDevice.keyboard, Keyboard.KEY_LCONTROL));
	public static final @NotNull KeyBinding KEY_GUIDEBOOK = register(new KeyBinding("key.guidebook").setDefault(InputDevice.keyboard, Keyboard.KEY_R));
	public static final @NotNull KeyBinding KEY_DESCRIPTION = register(new KeyBinding("key.description").setDefault(InputDevice.keyboard, Keyboard.KEY_LCONTROL));
	public static final @NotNull KeyBinding KEY_SHOW_RECIPE = register(new KeyBinding("key.showRecipe").setDefault(InputDevice.keyboard, Keyboard.KEY_R));
	public static final @NotNull KeyBinding KEY_SHOW_USAGE = register(new KeyBinding("key.showUsage").setDefault(InputDevice.keyboard, Keyboard.KEY_U));
	public static final @NotNull KeyBinding KEY_HOT_BAR_LEFT = register(new KeyBinding("key.hotbar.left").setDefault(InputDevice.keyboard, Keyboard.KEY_COMMA));
	public static final @NotNull KeyBinding KEY_HOT_BAR_RIGHT = register(new KeyBinding("key.hotbar.right").setDefault(InputDevice.keyboard, Keyboard.KEY_PERIOD));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SWITCH = register(new KeyBinding("key.hotbar.switch").setDefault(InputDevice.keyboard, Keyboard.KEY_TAB));
	/**
	 * The file key is "key.immersiveMode" although the constant is named KEY_HIDE_GUI.
	 */
	public static final @NotNull KeyBinding KEY_HIDE_GUI = register(new KeyBinding("key.immersiveMode").setDefault(InputDevice.keyboard, Keyboard.KEY_F1));
	public static final @NotNull KeyBinding KEY_SCREENSHOT = register(new KeyBinding("key.screenshot").setDefault(InputDevice.keyboard, Keyboard.KEY_F2));
	public static final @NotNull KeyBinding KEY_TOGGLE_DEBUG = register(new KeyBinding("key.toggleDebug").setDefault(InputDevice.keyboard, Keyboard.KEY_F3));
	public static final @NotNull KeyBinding KEY_TOGGLE_INFO_OVERLAY = register(new KeyBinding("key.toggleInfoOverlay").setDefault(InputDevice.keyboard, Keyboard.KEY_F4));
	public static final @NotNull KeyBinding KEY_SWITCH_PERSPECTIVE = register(new KeyBinding("key.switchPerspective").setDefault(InputDevice.keyboard, Keyboard.KEY_F5));
	public static final @NotNull KeyBinding KEY_CINEMATIC_CAMERA = register(new KeyBinding("key.cinematicCamera").setDefault(InputDevice.keyboard, Keyboard.KEY_F8));
	public static final @NotNull KeyBinding KEY_FULL_SCREEN = register(new KeyBinding("key.fullscreen").setDefault(InputDevice.keyboard, Keyboard.KEY_F11));
	public static final @NotNull KeyBinding KEY_RELEASE_CURSOR = register(new KeyBinding("key.debug.releasecursor").setDefault(InputDevice.keyboard, Keyboard.KEY_F12));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SLOT_1 = register(new KeyBinding("key.hotbar.1").setDefault(InputDevice.keyboard, Keyboard.KEY_1));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SLOT_2 = register(new KeyBinding("key.hotbar.2").setDefault(InputDevice.keyboard, Keyboard.KEY_2));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SLOT_3 = register(new KeyBinding("key.hotbar.3").setDefault(InputDevice.keyboard, Keyboard.KEY_3));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SLOT_4 = register(new KeyBinding("key.hotbar.4").setDefault(InputDevice.keyboard, Keyboard.KEY_4));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SLOT_5 = register(new KeyBinding("key.hotbar.5").setDefault(InputDevice.keyboard, Keyboard.KEY_5));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SLOT_6 = register(new KeyBinding("key.hotbar.6").setDefault(InputDevice.keyboard, Keyboard.KEY_6));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SLOT_7 = register(new KeyBinding("key.hotbar.7").setDefault(InputDevice.keyboard, Keyboard.KEY_7));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SLOT_8 = register(new KeyBinding("key.hotbar.8").setDefault(InputDevice.keyboard, Keyboard.KEY_8));
	public static final @NotNull KeyBinding KEY_HOT_BAR_SLOT_9 = register(new KeyBinding("key.hotbar.9").setDefault(InputDevice.keyboard, Keyboard.KEY_9));
	public static final @NotNull KeyBinding KEY_LOOK_LEFT = register(new KeyBinding("key.look.left").setDefault(InputDevice.keyboard, Keyboard.KEY_LEFT));
	public static final @NotNull KeyBinding KEY_LOOK_RIGHT = register(new KeyBinding("key.look.right").setDefault(InputDevice.keyboard, Keyboard.KEY_RIGHT));
	public static final @NotNull KeyBinding KEY_LOOK_UP = register(new KeyBinding("key.look.up").setDefault(InputDevice.keyboard, Keyboard.KEY_UP));
	public static final @NotNull KeyBinding KEY_LOOK_DOWN = register(new KeyBinding("key.look.down").setDefault(InputDevice.keyboard, Keyboard.KEY_DOWN));
	public static final @NotNull KeyBinding KEY_CENTER_VIEW = register(new KeyBinding("key.look.center").setDefault(InputDevice.keyboard, Keyboard.KEY_END));
	public static final @NotNull KeyBinding KEY_ZOOM = register(new KeyBinding("key.zoom").setDefault(InputDevice.keyboard, Keyboard.KEY_C));
	public static final @NotNull KeyBinding KEY_PLAYER_LIST = register(new KeyBinding("key.playerList").setDefault(InputDevice.keyboard, Keyboard.KEY_L));
	public static final @NotNull KeyBinding KEY_PHOTO_MODE = register(new KeyBinding("key.photoMode").setDefault(InputDevice.keyboard, Keyboard.KEY_P));
	public static final @NotNull KeyBinding KEY_LOCK_ROTATION = register(new KeyBinding("key.lockRotation").setDefault(InputDevice.keyboard, Keyboard.KEY_Z));
	public static final @NotNull KeyBinding KEY_AUTO_WALK = register(new KeyBinding("key.autoWalk"));
	public static final @NotNull KeyBinding KEY_EASY_BRIDGE = register(new KeyBinding("key.easyBridge"));
	public static final @NotNull KeyBinding KEY_SPRINT = register(new KeyBinding("key.sprint"));
	public static final @NotNull KeyBinding KEY_OPEN_ACHIEVEMENTS = register(new KeyBinding("key.openAchievements"));
	public static final @NotNull KeyBinding KEY_OPEN_STATISTICS = register(new KeyBinding("key.openStatistics"));
	public static final @NotNull KeyBinding KEY_SHOW_CONSOLE = register(new KeyBinding("key.showConsole").setDefault(InputDevice.keyboard, Keyboard.KEY_GRAVE));
	/**
	 * The HUD editor bindings reuse the attack and interact mouse defaults, the arrow keys used
	 * for looking, and the sneak key.
	 */
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_SELECT = register(new KeyBinding("key.hudEditorSelect").setDefault(InputDevice.mouse, 0));
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_OPEN_CONTEXT = register(new KeyBinding("key.hudEditorOpenContext").setDefault(InputDevice.mouse, 1));
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_EXIT = register(new KeyBinding("key.hudEditorExit").setDefault(InputDevice.keyboard, Keyboard.KEY_ESCAPE));
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_RESET = register(new KeyBinding("key.hudEditorReset").setDefault(InputDevice.keyboard, Keyboard.KEY_R));
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_NUDGE_UP = register(new KeyBinding("key.hudEditorNudgeUp").setDefault(InputDevice.keyboard, Keyboard.KEY_UP));
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_NUDGE_DOWN = register(new KeyBinding("key.hudEditorNudgeDown").setDefault(InputDevice.keyboard, Keyboard.KEY_DOWN));
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_NUDGE_LEFT = register(new KeyBinding("key.hudEditorNudgeLeft").setDefault(InputDevice.keyboard, Keyboard.KEY_LEFT));
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_NUDGE_RIGHT = register(new KeyBinding("key.hudEditorNudgeRight").setDefault(InputDevice.keyboard, Keyboard.KEY_RIGHT));
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_NUDGE_FAST = register(new KeyBinding("key.hudEditorNudgeFast").setDefault(InputDevice.keyboard, Keyboard.KEY_LSHIFT));
	public static final @NotNull KeyBinding KEY_HUD_EDITOR_ONBOARDING = register(new KeyBinding("key.hudEditorOnboarding").setDefault(InputDevice.keyboard, Keyboard.KEY_O));

	/**
	 * A plain list kept apart from the registry; the static block below fills it with thirteen of
	 * the debug bindings.
	 */
	public static final @NotNull List<KeyBinding> DEBUG_KEYS = new ArrayList<>();

	/**
	 * Debug bindings register like all others, so they are saved and appear in allKeys whether or
	 * not DEBUG_KEYS contains them.
	 */
	public static final @NotNull KeyBinding KEY_RELOAD = register(new KeyBinding("key.debug.reload").setDefault(InputDevice.keyboard, Keyboard.KEY_R));
	public static final @NotNull KeyBinding KEY_SWITCH_GAMEMODE = register(new KeyBinding("key.debug.gamemode").setDefault(InputDevice.keyboard, Keyboard.KEY_N));
	public static final @NotNull KeyBinding KEY_DUMP_TEXTURES = register(new KeyBinding("key.debug.dumptextures").setDefault(InputDevice.keyboard, Keyboard.KEY_D));
	public static final @NotNull KeyBinding KEY_FULLBRIGHT = register(new KeyBinding("key.debug.fullbright").setDefault(InputDevice.keyboard, Keyboard.KEY_F));
	public static final @NotNull KeyBinding KEY_LIGHTMAPS = register(new KeyBinding("key.debug.lightmap").setDefault(InputDevice.keyboard, Keyboard.KEY_L));
	public static final @NotNull KeyBinding KEY_COLLISION_BOXES = register(new KeyBinding("key.debug.collision").setDefault(InputDevice.keyboard, Keyboard.KEY_B));
	public static final @NotNull KeyBinding KEY_CHUNK_BORDERS = register(new KeyBinding("key.debug.chunkborders").setDefault(InputDevice.keyboard, Keyboard.KEY_G));
	public static final @NotNull KeyBinding KEY_CLEAR_CHAT = register(new KeyBinding("key.debug.clearchat").setDefault(InputDevice.keyboard, Keyboard.KEY_C));
	public static final @NotNull KeyBinding KEY_PAUSE_LOST_FOCUS = register(new KeyBinding("key.debug.pauseFocus").setDefault(InputDevice.keyboard, Keyboard.KEY_P));
	public static final @NotNull KeyBinding KEY_TOGGLE_ITEM_INFO = register(new KeyBinding("key.debug.iteminfo").setDefault(InputDevice.keyboard, Keyboard.KEY_H));
	public static final @NotNull KeyBinding KEY_RELOAD_CHUNKS = register(new KeyBinding("key.debug.reloadchunks").setDefault(InputDevice.keyboard, Keyboard.KEY_A));
	public static final @NotNull KeyBinding KEY_SMOOTH_LIGHTING = register(new KeyBinding("key.debug.smoothlighting").setDefault(InputDevice.keyboard, Keyboard.KEY_S));
	public static final @NotNull KeyBinding KEY_SHOW_SHORTCUTS = register(new KeyBinding("key.debug.shortcuts").setDefault(InputDevice.keyboard, Keyboard.KEY_Q));
	/**
	 * The last four debug bindings have no default and are not added to DEBUG_KEYS.
	 */
	public static final @NotNull KeyBinding KEY_TOGGLE_TEXTURE_ATLAS = register(new KeyBinding("key.debug.textureAtlas"));
	public static final @NotNull KeyBinding KEY_SHIFT_TEXTURE_ATLAS_LAYER = register(new KeyBinding("key.debug.textureAtlasLayer"));
	public static final @NotNull KeyBinding KEY_LOAD_CHUNKS_QUICKLY = register(new KeyBinding("key.debug.loadChunksQuickly"));
	public static final @NotNull KeyBinding KEY_TOGGLE_FRAME_LIMIT = register(new KeyBinding("key.debug.toggleFrameLimit"));

	/**
	 * Set only by init; loadOptions returns early while it is null.
	 */
	private static File optionsFile;

	static {
		// Static initializers run in textual order, so this block sees every binding above already
		// built and registered; the shortcuts binding is added first and so leads the list.
		DEBUG_KEYS.add(KEY_SHOW_SHORTCUTS);
		DEBUG_KEYS.add(KEY_RELOAD);
		DEBUG_KEYS.add(KEY_SWITCH_GAMEMODE);
		DEBUG_KEYS.add(KEY_DUMP_TEXTURES);
		DEBUG_KEYS.add(KEY_FULLBRIGHT);
		DEBUG_KEYS.add(KEY_LIGHTMAPS);
		DEBUG_KEYS.add(KEY_COLLISION_BOXES);
		DEBUG_KEYS.add(KEY_CHUNK_BORDERS);
		DEBUG_KEYS.add(KEY_CLEAR_CHAT);
		DEBUG_KEYS.add(KEY_PAUSE_LOST_FOCUS);
		DEBUG_KEYS.add(KEY_TOGGLE_ITEM_INFO);
		DEBUG_KEYS.add(KEY_RELOAD_CHUNKS);
		DEBUG_KEYS.add(KEY_SMOOTH_LIGHTING);
	}

	/**
	 * Throws IllegalArgumentException for a repeated id, then indexes the option and appends it to
	 * allOptions. During class initialization savedValues is still empty, so constants keep their
	 * defaults until loadOptions runs; an option registered later gets its saved string applied
	 * here. The type parameter returns the exact subtype passed in, so chained configuration and
	 * field types line up.
	 */
	public static <T extends Option<E>, E> @NotNull T register(@NotNull T option) {
		if (registeredOptions.containsKey(option.id)) {
			throw new IllegalArgumentException("Option with name '" + option.id + "' is already registered!");
		}
		registeredOptions.put(option.id, option);
		allOptions.add(option);

		// Without a saved entry for the id, the default set by the constructor stays.
		if (savedValues.containsKey(option.id)) {
			option.fromOptionsString(savedValues.get(option.id));
		}
		return option;
	}

	/**
	 * Same flow for bindings, except the saved value is looked up under "key_" plus the id,
	 * matching what saveOptions writes.
	 */
	public static @NotNull KeyBinding register(@NotNull KeyBinding keyBinding) {
		if (registeredKeys.containsKey(keyBinding.getId())) {
			throw new IllegalArgumentException("Keybinding with name '" + keyBinding.getId() + "' is already registered!");
		}
		registeredKeys.put(keyBinding.getId(), keyBinding);
		allKeys.add(keyBinding);

		if (savedValues.containsKey("key_" + keyBinding.getId())) {
			keyBinding.fromOptionsString(savedValues.get("key_" + keyBinding.getId()));
		}
		return keyBinding;
	}

	/**
	 * Must run before loadOptions or saveOptions can use the file, because it sets optionsFile to
	 * options.txt inside the given directory. The default HUD layout is captured before loading so
	 * a saved hudLayout cannot replace it.
	 */
	public static void init(@NotNull File mcDirectory) {
		optionsFile = new File(mcDirectory, "options.txt");

		// Remember the initial HUD layout so it can be restored later
		HudComponents.DEFAULT_LAYOUT = HudComponents.INSTANCE.toSettingsString();

		loadOptions();

		// loadOptions has already applied any saved hudLayout, so this reset overrides that layout
		// whenever the onboarding flag is still false.
		if (!SEEN_HUD_EDITOR_ONBOARDING.value) {
			HudComponents.INSTANCE.resetToDefault();
		}

		// Saving right after loading writes back anything the load or reset changed and adds lines
		// for options absent from the file; FileWriter creates the file if it does not exist.
		saveOptions();
	}

	/**
	 * Two passes: the first copies every key:value line into savedValues, the second applies each
	 * entry to the HUD layout, an option or a key binding. savedValues is never cleared, so
	 * entries from earlier loads or saves are applied again too. A missing file or unset path
	 * returns before either pass.
	 */
	public static void loadOptions() {
		if (optionsFile == null || !optionsFile.exists()) return;

		try {
			BufferedReader br = new BufferedReader(new FileReader(optionsFile));

			br.lines().forEach(line -> {
				// Splits at the first colon only, so "a:b:c" gives key "a" and value "b:c". A
				// later line with the same key replaces the earlier one in the map.
				int i = line.indexOf(':');
				// Skip lines that are not in the "key:value" form
				if (i < 0) return;
				String savedKey = line.substring(0, i);
				String savedValue = line.substring(i + 1);

				savedValues.put(savedKey, savedValue);
			});

			br.close();
		} catch (Exception e) {
			LOGGER.error("Failed to load options", e);
		}

		// Each option load has its own catch, so a bad value is logged and the loop continues; a
		// failure in the HUD layout or a key binding reaches the outer catch and ends the pass for
		// the remaining entries.
		try {
			for (Map.Entry<String, String> entry : savedValues.entrySet()) {
				String key = entry.getKey(), value = entry.getValue();
				// The HUD layout is stored under its own key
				if (key.equals("hudLayout")) {
					HudComponents.INSTANCE.fromSettingsString(value);
					continue;
				}

				// Keys that match no option are tried as bindings; any other unknown key stays in
				// savedValues untouched.
				Option<?> option = getOption(key);
				if (option != null) {
					try {
						option.fromOptionsString(value);
					} catch (Exception e) {
						LOGGER.error("Failed to load option '{}'", option.id, e);
					}
				} else {
					// Strips the first "key_" so "key_key.attack" looks up "key.attack".
					// replaceFirst takes a regular expression, but "key_" has no special
					// characters, so it matches literally.
					KeyBinding keyBinding = getKeyBinding(key.replaceFirst("key_", ""));
					if (keyBinding != null) {
						keyBinding.fromOptionsString(value);
					}
				}
			}
		} catch (Exception e) {
			LOGGER.error("Failed to load options", e);
		}
	}

	/**
	 * Refreshes savedValues from every live option, every binding and the current HUD layout, then
	 * writes the whole map, so unknown lines read earlier are written back as well.
	 */
	public static void saveOptions() {
		for (Option<?> option : allOptions) {
			savedValues.put(option.id, option.toOptionsString());
		}

		for (KeyBinding keyBind : allKeys) {
			savedValues.put("key_" + keyBind.getId(), keyBind.toOptionsString());
		}

		// The layout is stored once per save under "hudLayout", the key loadOptions intercepts
		// before any option lookup.
		savedValues.put("hudLayout", HudComponents.INSTANCE.toSettingsString());

		try {
			// FileWriter replaces the file's contents, and each entry becomes one line of key,
			// colon and value, the form loadOptions splits at the first colon.
			PrintWriter printwriter = new PrintWriter(new FileWriter(optionsFile));

			// Sorting with String.compareTo gives the file a stable order that does not depend on
			// the hash map's iteration.
			List<String> keys = new ArrayList<>(savedValues.keySet());
			keys.sort(String::compareTo);
			for (String key : keys) {
				printwriter.print(key);
				printwriter.print(":");
				printwriter.println(savedValues.get(key));
			}

			// Any failure while opening or writing goes to the catch below and is only logged; the
			// caller is not told.
			printwriter.close();
		} catch (Exception exception) {
			LOGGER.error("Failed to save options", exception);
		}
	}
}
