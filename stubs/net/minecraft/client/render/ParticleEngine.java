// Stand-in for the game engine's particle manager: keeps the particles added; drawing is the engine's.
package net.minecraft.client.render;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.particle.Particle;
import org.jetbrains.annotations.NotNull;

public class ParticleEngine {
	public final List<Particle> particles = new ArrayList<>();

	public void add(@NotNull Particle particle) {
		this.particles.add(particle);
	}

	public void renderLitParticles(ICamera camera, float partialTick) {
	}

	public void renderParticles(ICamera camera, float partialTick) {
	}
}
