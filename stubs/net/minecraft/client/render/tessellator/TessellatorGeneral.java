// Stand-in for the game engine's tessellator: keeps the vertices of the last batch instead of sending them to the GPU.
package net.minecraft.client.render.tessellator;

import java.util.ArrayList;
import java.util.List;

public class TessellatorGeneral {
	/** One vertex: x, y, z (translation applied), u, v, red, green, blue, alpha. */
	public final List<double[]> vertices = new ArrayList<>();
	public boolean drawing;
	private double tx, ty, tz;
	private float r = 1F, g = 1F, b = 1F, a = 1F;

	public void startDrawingQuads() {
		this.vertices.clear();
		this.drawing = true;
	}

	public void setColor4f(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public void setTranslation(double x, double y, double z) {
		this.tx = x;
		this.ty = y;
		this.tz = z;
	}

	public void addVertexWithUV(double x, double y, double z, double u, double v) {
		this.vertices.add(new double[] {x + this.tx, y + this.ty, z + this.tz, u, v, this.r, this.g, this.b, this.a});
	}

	public void draw() {
		this.drawing = false;
	}
}
