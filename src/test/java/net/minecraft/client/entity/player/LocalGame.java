package net.minecraft.client.entity.player;

import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.Option;

import org.lwjgl.input.Keyboard;

import start.Start;

/** The game as the start sets it up, with the key and option state that games share set back. */
final class LocalGame {
	private LocalGame() {
	}

	static PlayerLocal start() {
		for (int key = 0; key < 256; key++) Keyboard.setKeyDown(key, false);
		GameSettings.getAllOptions().forEach(LocalGame::reset);
		HudComponents.DYNAMIC_TOOLTIP.setString(null);
		return new Start().player;
	}

	private static <T> void reset(Option<T> option) {
		option.value = option.defaultValue;
	}
}
