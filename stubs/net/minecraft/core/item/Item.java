// Stand-in for the game engine's item: an id registered in the item table, with its per-item stats.
package net.minecraft.core.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.achievement.stat.Stat;

public class Item {
	/** Items by id; block items share their block's id. */
	public static final Item[] itemsList = new Item[32768];
	public final int id;
	private final Map<String, Stat> stats = new HashMap<>();

	public Item(int id) {
		this.id = id;
		itemsList[id] = this;
	}

	public ItemStack getDefaultStack() {
		return new ItemStack(this);
	}

	/** One stat per item and kind, e.g. "stat_picked_up". */
	public Stat getStat(String key) {
		return this.stats.computeIfAbsent(key, k -> new Stat(k + "." + this.id));
	}

	/** Plain items give no armour; armour items override this. */
	public int getArmorPoints() {
		return 0;
	}
}
