// Stand-in for the game engine's world: block storage, updates, entities and weather that the files reach.
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.block.Block;
import net.minecraft.core.block.BlockLogic;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.data.gamerule.GameRule;
import net.minecraft.core.data.gamerule.GameRules;
import net.minecraft.core.current.util.BlockState;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.Difficulty;
import net.minecraft.core.net.command.CommandManager;
import net.minecraft.core.sound.SoundCategory;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.biome.Biome;
import net.minecraft.core.world.chunk.provider.ChunkProvider;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.pos.TilePosc;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.WeatherManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBd;
import org.joml.primitives.AABBdc;

/**
 * Blocks live in a map from position to type and data; positions not in it hold air with data 0.
 */
public class World implements WorldSource {
	private static final Side[] NOTIFY_ORDER = {Side.WEST, Side.EAST, Side.BOTTOM, Side.TOP, Side.NORTH, Side.SOUTH};
	public boolean isClientSide;
	public final Random rand = new Random();
	public @NotNull Difficulty difficulty = Difficulty.NORMAL;
	public final @NotNull GameRules gameRules = new GameRules();
	private final @NotNull CommandManager commandManager = new CommandManager();
	public final @NotNull net.minecraft.core.world.type.WorldType worldType = new net.minecraft.core.world.type.WorldType();
	private final Map<TilePos, BlockState> blocks = new HashMap<>();
	private final Map<TilePos, TileEntity> tileEntities = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public @NotNull Dimension dimension = new Dimension(0);
	// One biome for the whole world: nothing here sets another per column.
	private final @NotNull Biome biome = new Biome();
	private final @NotNull WeatherManager weatherManager = new WeatherManager();
	private final @NotNull ChunkProvider chunkProvider = new ChunkProvider();
	private final @NotNull WireHandler wireHandler = new WireHandler(this);
	/** Block events waiting for the host to hand them to the renderers. */
	public final List<BlockEvent> blockEvents = new ArrayList<>();

	public record BlockEvent(@NotNull TilePos pos, int id, byte data) {
	}

	private @NotNull BlockState state(@NotNull TilePosc tilePos) {
		BlockState state = this.blocks.get(tilePos instanceof TilePos p ? p : new TilePos(tilePos));
		return state != null ? state : new BlockState(Blocks.AIR, 0);
	}

	private void put(@NotNull TilePosc tilePos, @NotNull Block<?> block, int data) {
		if (block == Blocks.AIR && data == 0) {
			this.blocks.remove(new TilePos(tilePos));
		} else {
			this.blocks.put(new TilePos(tilePos), new BlockState(block, data));
		}
	}

	@Override
	public @NotNull Block<?> getBlockType(@NotNull TilePosc tilePos) {
		return this.state(tilePos).block();
	}

	@Override
	public int getBlockData(@NotNull TilePosc tilePos) {
		return this.state(tilePos).data();
	}

	public int getBlockId(int x, int y, int z) {
		return this.getBlockType(new TilePos(x, y, z)).id();
	}

	/** Sets the type with data 0, without callbacks or notifications. */
	public void setBlockType(@NotNull TilePosc tilePos, @NotNull Block<?> block) {
		this.put(tilePos, block, 0);
	}

	/** Sets the data without notifying; true when it changed. */
	public boolean setBlockData(@NotNull TilePosc tilePos, int data) {
		BlockState old = this.state(tilePos);
		if (old.data() == data) {
			return false;
		}
		this.put(tilePos, old.block(), data);
		return true;
	}

	/** Sets the data and, when it changed, tells the six neighbours. */
	public boolean setBlockDataNotify(@NotNull TilePosc tilePos, int data) {
		if (!this.setBlockData(tilePos, data)) {
			return false;
		}
		this.notifyBlocksOfNeighborChange(tilePos, this.getBlockType(tilePos));
		return true;
	}

	/**
	 * Replaces the block (data 0): the old logic's onRemoved sees the new block in place, then the
	 * new logic's onPlacedByWorld runs and the six neighbours are told.
	 */
	public void setBlockTypeNotify(@NotNull TilePosc tilePos, @NotNull Block<?> block) {
		TilePos pos = new TilePos(tilePos);
		BlockState old = this.state(pos);
		this.put(pos, block, 0);
		this.tileEntities.remove(pos);
		old.block().getLogic().onRemoved(this, pos, old.data());
		block.getLogic().onPlacedByWorld(this, pos);
		this.notifyBlocksOfNeighborChange(pos, block);
	}

	public void markBlockNeedsUpdate(@NotNull TilePosc tilePos) {
		// Only the renderer would redraw the block.
	}

	/** Neighbours are told in the order west, east, below, above, north, south. */
	public void notifyBlocksOfNeighborChange(@NotNull TilePosc tilePos, @NotNull Block<?> block) {
		TilePos neighbour = new TilePos();
		for (Side side : NOTIFY_ORDER) {
			tilePos.add(side.offsetX(), side.offsetY(), side.offsetZ(), neighbour);
			this.getBlockType(neighbour).getLogic().onNeighborChanged(this, new TilePos(neighbour), block);
		}
	}

	@Override
	public boolean isBlockNormalCube(@NotNull TilePosc tilePos) {
		BlockLogic logic = this.getBlockType(tilePos).getLogic();
		return logic.isSolidRender() && logic.isCubeShaped();
	}

	public boolean isAirBlock(@NotNull TilePosc tilePos) {
		return this.getBlockType(tilePos) == Blocks.AIR;
	}

	/**
	 * Strong power: a neighbour emits a direct signal into this position.
	 */
	private boolean isStronglyPowered(@NotNull TilePosc tilePos) {
		for (Side side : Side.sides) {
			TilePos neighbour = new TilePos(tilePos).add(side);
			if (this.getBlockType(neighbour).isEmittingDirectSignal(this, neighbour, side)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A neighbour emits toward this position, or a neighbouring normal cube is strongly powered.
	 * The side passed is the direction from this position toward the neighbour.
	 */
	public boolean hasNeighborSignal(@NotNull TilePosc tilePos) {
		for (Side side : Side.sides) {
			TilePos neighbour = new TilePos(tilePos).add(side);
			if (this.getBlockType(neighbour).isEmittingSignal(this, neighbour, side) || this.isBlockNormalCube(neighbour) && this.isStronglyPowered(neighbour)) {
				return true;
			}
		}
		return false;
	}

	public @NotNull WireHandler getWireHandler() {
		return this.wireHandler;
	}

	public @Nullable TileEntity getTileEntity(@NotNull TilePosc tilePos) {
		return this.tileEntities.get(new TilePos(tilePos));
	}

	public void setTileEntity(@NotNull TilePosc tilePos, @NotNull TileEntity tileEntity) {
		tileEntity.world = this;
		tileEntity.pos.set(tilePos.x(), tilePos.y(), tilePos.z());
		this.tileEntities.put(new TilePos(tilePos), tileEntity);
	}

	public void entityJoinedWorld(@NotNull Entity entity) {
		entity.world = this;
		this.entities.add(entity);
	}

	public @NotNull List<Entity> getEntitiesWithinAABBExcludingEntity(@Nullable Entity exclude, @NotNull AABBdc box) {
		List<Entity> found = new ArrayList<>();
		AABBd area = new AABBd(box);
		for (Entity entity : this.entities) {
			if (entity != exclude && entity.bb.intersectsAABB(area)) {
				found.add(entity);
			}
		}
		return found;
	}

	/** The y just above the highest block that stops movement or is a liquid; -1 for none. */
	public int findTopSolidBlock(int x, int z) {
		int top = -1;
		for (Map.Entry<TilePos, BlockState> e : this.blocks.entrySet()) {
			TilePos pos = e.getKey();
			Block<?> block = e.getValue().block();
			if (pos.x == x && pos.z == z && pos.y >= top && block != Blocks.AIR
				&& (block.getLogic().getCollisionAABB(this, pos) != null || block.getMaterial() == Materials.WATER || block.getMaterial() == Materials.LAVA)) {
				top = pos.y + 1;
			}
		}
		return top;
	}

	/** The y just above the highest block that keeps the sky's light out; 0 for an open column. */
	public int getHeightValue(int x, int z) {
		int top = 0;
		for (Map.Entry<TilePos, BlockState> e : this.blocks.entrySet()) {
			TilePos pos = e.getKey();
			if (pos.x == x && pos.z == z && pos.y >= top && e.getValue().block().getLogic().isSolidRender()) {
				top = pos.y + 1;
			}
		}
		return top;
	}

	public float getLightBrightness(@NotNull TilePosc tilePos) {
		// No light engine: everything is lit fully.
		return 1.0F;
	}

	public @NotNull Biome getBlockBiome(int x, int y, int z) {
		return this.biome;
	}

	public @NotNull Biome getBlockBiome(@NotNull TilePosc tilePos) {
		return this.getBlockBiome(tilePos.x(), tilePos.y(), tilePos.z());
	}

	public @NotNull WeatherManager getWeatherManager() {
		return this.weatherManager;
	}

	public @Nullable Weather getCurrentWeather() {
		return this.weatherManager.currentWeather;
	}

	public @NotNull ChunkProvider getChunkProvider() {
		return this.chunkProvider;
	}

	public <T> T getGameRuleValue(@NotNull GameRule<T> rule) {
		return this.gameRules.getValue(rule);
	}

	public @NotNull CommandManager getCommandManager() {
		return this.commandManager;
	}

	public void setDifficulty(@NotNull Difficulty difficulty, boolean broadcast) {
		this.difficulty = difficulty;
	}

	public void playBlockEvent(@NotNull TilePosc tilePos, int id, byte data) {
		this.blockEvents.add(new BlockEvent(new TilePos(tilePos), id, data));
	}

	/** Sounds played at a position, kept for the host's sound engine. */
	public final List<SoundEffect> soundEffects = new ArrayList<>();

	public record SoundEffect(@NotNull SoundCategory category, double x, double y, double z, @NotNull String sound, float volume, float pitch) {
	}

	public void playSoundEffect(@Nullable Player player, @NotNull SoundCategory category, double x, double y, double z, @NotNull String sound, float volume, float pitch) {
		this.soundEffects.add(new SoundEffect(category, x, y, z, sound, volume, pitch));
	}

	public void playSoundAtEntity(@Nullable Entity player, @NotNull Entity entity, @NotNull String sound, float volume, float pitch) {
		// Only the sound engine would play it.
	}

	public void spawnParticle(@NotNull String name, double x, double y, double z, double xd, double yd, double zd, int data, boolean force) {
		// Only the renderers would show it.
	}

	public @NotNull net.minecraft.core.world.type.WorldType getWorldType() {
		return this.worldType;
	}
}
