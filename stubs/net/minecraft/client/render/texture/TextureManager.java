// Stand-in for the game engine's texture manager: keeps the settings the last reload and dynamic update used.
package net.minecraft.client.render.texture;

import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.MipmapType;

public class TextureManager {
	// One texture per path; loading the image is the engine's.
	public final java.util.Map<String, Texture> textures = new java.util.HashMap<>();
	public int mipmapLevels;
	public MipmapType mipmapType;
	public boolean holidayTextures;
	public boolean biomeWater;
	public boolean animated;

	/**
	 * Reloads every texture with the current mipmap and holiday settings.
	 */
	public void refreshTexturesAndDisplayErrors() {
		this.mipmapLevels = GameSettings.MIPMAP_LEVELS.value;
		this.mipmapType = GameSettings.MIPMAP_TYPE.value;
		this.holidayTextures = GameSettings.ENABLE_HOLIDAY_TEXTURES.value;
	}

	/**
	 * Rebuilds the animated and biome-tinted textures from the current settings.
	 */
	public void updateDynamicTextures(boolean force) {
		this.biomeWater = GameSettings.BIOME_WATER.value;
		this.animated = GameSettings.CUSTOM_TEXTURE_ANIMATIONS.value;
	}

	public Texture loadTexture(String path) {
		return this.textures.computeIfAbsent(path, Texture::new);
	}
}
