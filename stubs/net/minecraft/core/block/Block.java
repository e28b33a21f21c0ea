// Stand-in for the game engine's block: id, key and the logic it hands questions to.
package net.minecraft.core.block;

import java.util.EnumSet;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.tag.BlockTags;
import net.minecraft.core.item.Item;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.primitives.AABBdc;

public class Block<T extends BlockLogic> {
	public final @NotNull String key;
	private final int id;
	private final @NotNull T logic;
	private final Set<BlockTags> tags = EnumSet.noneOf(BlockTags.class);
	public float friction = 0.6F;
	// Kept for the host's item registry, which builds the item on demand.
	private @Nullable Supplier<? extends Item> blockItem;

	public Block(@NotNull String key, int id, @NotNull Function<Block<T>, T> logicFactory) {
		this.key = key;
		this.id = id;
		this.logic = logicFactory.apply(this);
	}

	public int id() {
		return this.id;
	}

	public @NotNull T getLogic() {
		return this.logic;
	}

	public @NotNull Block<T> withTags(BlockTags... tags) {
		this.tags.addAll(Set.of(tags));
		return this;
	}

	public boolean hasTag(@NotNull BlockTags tag) {
		return this.tags.contains(tag);
	}

	public void setBlockItem(@NotNull Supplier<? extends Item> blockItem) {
		this.blockItem = blockItem;
	}

	public @NotNull Material getMaterial() {
		return this.logic.material;
	}

	public @NotNull AABBdc getBounds() {
		return this.logic.getBounds();
	}

	public boolean isSignalSource() {
		return this.logic.isSignalSource();
	}

	public boolean isEmittingSignal(@NotNull WorldSource source, @NotNull TilePosc tilePos, @NotNull Side side) {
		return this.logic.isEmittingSignal(source, tilePos, side);
	}

	public boolean isEmittingDirectSignal(@NotNull World world, @NotNull TilePosc tilePos, @NotNull Side side) {
		return this.logic.isEmittingDirectSignal(world, tilePos, side);
	}
}
