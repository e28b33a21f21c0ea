// Stand-in for the game engine's data editor screen: title, the data and what runs on exit.
package net.minecraft.client.gui.nbteditor;

import com.mojang.nbt.tags.CompoundTag;

import java.util.function.Function;

import net.minecraft.client.gui.Screen;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScreenNBTEditor extends Screen {
	public final String title;
	public final @Nullable CompoundTag tag;
	public final @Nullable Function<@NotNull CompoundTag, Void> exitAction;

	public ScreenNBTEditor(String title, @Nullable CompoundTag tag, @Nullable Function<@NotNull CompoundTag, Void> exitAction) {
		this.title = title;
		this.tag = tag;
		this.exitAction = exitAction;
	}
}
