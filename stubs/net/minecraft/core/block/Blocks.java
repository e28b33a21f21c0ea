// Stand-in for the game engine's block registry: the blocks the files name, by id.
package net.minecraft.core.block;

import java.util.function.Function;

import net.minecraft.core.block.material.Materials;
import net.minecraft.core.block.tag.BlockTags;

public final class Blocks {
	public static final Block<?>[] blocksList = new Block<?>[256];

	public static final Block<BlockLogicAir> AIR = register("air", 0, BlockLogicAir::new);
	public static final Block<BlockLogic> STONE = register("stone", 1, b -> new BlockLogic(b, Materials.STONE));
	public static final Block<BlockLogicNonCube> FLUID_WATER_STILL = register("fluid.water.still", 9, b -> new BlockLogicNonCube(b, Materials.WATER));
	public static final Block<BlockLogicNonCube> FLUID_LAVA_FLOWING = register("fluid.lava.flowing", 10, b -> new BlockLogicNonCube(b, Materials.LAVA));
	public static final Block<BlockLogicNonCube> FLUID_LAVA_STILL = register("fluid.lava.still", 11, b -> new BlockLogicNonCube(b, Materials.LAVA));
	public static final Block<BlockLogicNonCube> MUSHROOM_BROWN = register("mushroom.brown", 39, b -> new BlockLogicNonCube(b, Materials.PLANT), BlockTags.PIGS_FAVOURITE_BLOCK);
	public static final Block<BlockLogicNonCube> MUSHROOM_RED = register("mushroom.red", 40, b -> new BlockLogicNonCube(b, Materials.PLANT), BlockTags.PIGS_FAVOURITE_BLOCK);
	public static final Block<BlockLogicWireRedstone> WIRE_REDSTONE = register("wire.redstone", 55, BlockLogicWireRedstone::new);
	public static final Block<BlockLogic> BLOCK_SNOW = register("block.snow", 80, b -> new BlockLogic(b, Materials.SNOW));
	public static final Block<BlockLogicLayerSnow> LAYER_SNOW = register("layer.snow", 78, b -> new BlockLogicLayerSnow(b, BLOCK_SNOW));
	public static final Block<BlockLogic> NOTEBLOCK = register("noteblock", 25, b -> new BlockLogic(b, Materials.STONE));
	public static final Block<BlockLogicNonCube> RAIL_POWERED = register("rail.powered", 27, b -> new BlockLogicNonCube(b, Materials.DECORATION));
	public static final Block<BlockLogicNonCube> SPIKES = register("spikes", 28, b -> new BlockLogicNonCube(b, Materials.DECORATION));
	public static final Block<BlockLogicPumpkinRedstone> PUMPKIN_REDSTONE = register("pumpkin.redstone", 91, BlockLogicPumpkinRedstone::new);
	public static final Block<BlockLogicRepeater> REPEATER_IDLE = register("repeater.idle", 93, BlockLogicRepeater::new);
	public static final Block<BlockLogicRepeater> REPEATER_ACTIVE = register("repeater.active", 94, BlockLogicRepeater::new);
	public static final Block<BlockLogicBlockRedstone> BLOCK_REDSTONE = register("block.redstone", 152, BlockLogicBlockRedstone::new);
	public static final Block<BlockLogicTimer> TIMER = register("timer", 160, BlockLogicTimer::new);
	public static final Block<BlockLogicMatcher> MATCHER = register("matcher", 161, b -> new BlockLogicMatcher(b, false));
	public static final Block<BlockLogicMatcher> MATCHER_ACTIVE = register("matcher.active", 162, b -> new BlockLogicMatcher(b, true));
	public static final Block<BlockLogicConduit> CONDUIT = register("conduit", 163, b -> new BlockLogicConduit(b, Materials.STONE));

	// The local player reads the portal it stands in from this list.
	public static final Block<BlockLogicPortal> PORTAL_NETHER = register("portal.nether", 90, b -> new BlockLogicPortal(b, net.minecraft.core.world.Dimension.NETHER));

	private static <T extends BlockLogic> Block<T> register(String key, int id, Function<Block<T>, T> logic, BlockTags... tags) {
		Block<T> block = new Block<>(key, id, logic).withTags(tags);
		blocksList[id] = block;
		return block;
	}
}
