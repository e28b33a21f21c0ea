// Stand-in for the game engine's held-item drawer; nothing is drawn.
package net.minecraft.client.render;

import net.minecraft.client.Minecraft;

public class ItemRenderer {
	private final Minecraft mc;

	public ItemRenderer(Minecraft mc) {
		this.mc = mc;
	}

	public void updateEquippedItem() {
	}

	public void renderItemInFirstPerson(float partialTick) {
	}

	public void renderOverlays(float partialTick) {
	}
}
