/*
 * Tests the world renderer's precipitation work: updateRenderer spawns drop or smoke particles and
 * plays the rain sound, and renderPrecipitation writes strips into the shared general tessellator.
 * Each test sets full intensity and power on a fresh game's weather manager and starts a fresh
 * quad batch, so the vertex list starts out empty. Particle counts are filtered by class because
 * the engine keeps every kind of particle in one list.
 */
package net.minecraft.client.render;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.option.enums.ParticlesQuality;
import net.minecraft.client.render.particle.Particle;
import net.minecraft.client.render.particle.ParticleSmoke;
import net.minecraft.client.render.particle.ParticleWaterDrop;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.tessellator.TessellatorGeneral;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.world.World;
import net.minecraft.core.world.weather.IPrecipitation;
import net.minecraft.core.world.weather.Weather;
import net.minecraft.core.world.weather.WeatherManager;
import net.minecraft.core.world.weather.WeatherPrecipitation;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import start.Start;

import static org.junit.jupiter.api.Assertions.*;

class WorldRendererWeatherTest {
	private Minecraft mc;
	private World world;
	private WorldRenderer renderer;
	/**
	 * The same instance is later added to a biome's blocked weathers, so that check is against
	 * this object.
	 */
	private final Weather rain = new WeatherPrecipitation(IPrecipitation.Type.RAIN_LIKE, true, "rain.png");
	/**
	 * The tests read its vertices list directly after each render.
	 */
	private final TessellatorGeneral tessellator = GLRenderer.getTessellator();

	@BeforeEach
	void setUp() {
		this.mc = new Start().mc;
		this.world = this.mc.currentWorld;
		this.renderer = this.mc.worldRenderer;
		WeatherManager manager = this.world.getWeatherManager();
		manager.currentWeather = this.rain;
		manager.intensity = manager.power = 1.0F;
		// Opens a quad batch, so only vertices from this test's render are counted.
		this.tessellator.startDrawingQuads();
	}

	@AfterEach
	void tearDown() {
		RenderGame.resetOptions();
	}

	private long count(Class<? extends Particle> kind) {
		return this.mc.particleEngine.particles.stream().filter(kind::isInstance).count();
	}

	@Test
	void rainDropsLandAroundTheCameraAndTheStripsAreBuilt() {
		this.renderer.updateRenderer();
		// Level 1 gives 100 tries, and every column within reach has ground 10 blocks or less away.
		assertEquals(100, this.count(ParticleWaterDrop.class));
		// The first drop sits at 64.1, just above the floor top at 64.
		assertEquals(64.1, this.mc.particleEngine.particles.get(0).y, 1e-5);

		this.renderer.renderPrecipitation(1.0F);
		List<double[]> strips = this.tessellator.vertices;
		// Two crossed quads for each of the 21 x 21 columns, from the ground to 10 above the camera.
		assertEquals(21 * 21 * 8, strips.size());
		// Column row 10, column 10 is the centre; its first vertex is at (10 * 21 + 10) * 8 =
		// 1760.
		double[] centre = strips.get((10 * 21 + 10) * 8);
		// Heights are relative to the camera: the ground at 64 minus the player's y.
		assertEquals(64.0 - this.mc.thePlayer.y, centre[1], 1e-5);
		// Element 8 of a vertex reads 0.9 at the centre column and 0 at the first column in the
		// corner.
		assertEquals(0.9, centre[8], 1e-5);
		assertEquals(0.0, strips.get(0)[8], 1e-5);
	}

	@Test
	void lavaSmokesAndQualityAndBlockedBiomesCutDrops() {
		// A lava floor over the whole 21 by 21 area turns all 100 drops into smoke.
		RenderGame.fill(this.world, Blocks.FLUID_LAVA_STILL, -10, 63, -10, 10, 63, 10);
		this.renderer.updateRenderer();
		assertEquals(100, this.count(ParticleSmoke.class));
		assertEquals(0, this.count(ParticleWaterDrop.class));

		// Stone goes back under the area, and the particle list is cleared so that each quality
		// level is counted alone.
		RenderGame.fill(this.world, Blocks.STONE, -10, 63, -10, 10, 63, 10);
		this.mc.particleEngine.particles.clear();
		GameSettings.PARTICLES_QUALITY.value = ParticlesQuality.REDUCED;
		this.renderer.updateRenderer();
		// REDUCED spawns a quarter of the 100 drops.
		assertEquals(25, this.count(ParticleWaterDrop.class));
		this.mc.particleEngine.particles.clear();
		GameSettings.PARTICLES_QUALITY.value = ParticlesQuality.NONE;
		this.renderer.updateRenderer();
		assertEquals(0, this.mc.particleEngine.particles.size());

		GameSettings.PARTICLES_QUALITY.value = ParticlesQuality.ALL;
		// Blocking this rain in the biome at the camera stops both the particles and the strips.
		this.world.getBlockBiome(0, 64, 0).blockedWeathers.add(this.rain);
		this.renderer.updateRenderer();
		this.renderer.renderPrecipitation(1.0F);
		assertEquals(0, this.mc.particleEngine.particles.size());
		assertEquals(0, this.tessellator.vertices.size());
	}

	@Test
	void rainSoundPlaysWithinFourRainyTicksAndIsMuffledUnderARoof() {
		// The roof takes the drops, above the head, and covers the camera's column.
		RenderGame.fill(this.world, Blocks.STONE, -10, 70, -10, 10, 70, 10);
		for (int i = 0; i < 4; i++) this.renderer.updateRenderer();
		World.SoundEffect sound = this.world.soundEffects.get(0);
		assertEquals("ambient.weather.rain", sound.sound());
		// Under the roof the sound plays at volume 0.05 and pitch 0.5.
		assertEquals(0.05F, sound.volume(), 1e-6F);
		assertEquals(0.5F, sound.pitch());
		// At most two sounds are expected in four ticks.
		assertTrue(this.world.soundEffects.size() <= 2);
	}

	@Test
	void snowStripsAreFainterAtTheCentreAndOtherWeatherDrawsNothing() {
		this.world.getWeatherManager().currentWeather = new WeatherPrecipitation(IPrecipitation.Type.SNOW_LIKE, false, "snow.png");
		this.renderer.updateRenderer();
		assertEquals(0, this.mc.particleEngine.particles.size());
		this.renderer.renderPrecipitation(1.0F);
		// Snow spawns no particles, and its centre strip reads 0.8 where rain's reads 0.9.
		assertEquals(0.8, this.tessellator.vertices.get((10 * 21 + 10) * 8)[8], 1e-5);

		this.world.getWeatherManager().currentWeather = new Weather();
		// A new batch clears the snow vertices before the plain weather is drawn.
		this.tessellator.startDrawingQuads();
		this.renderer.updateRenderer();
		this.renderer.renderPrecipitation(1.0F);
		assertEquals(0, this.mc.particleEngine.particles.size());
		assertEquals(0, this.tessellator.vertices.size());
	}
}
