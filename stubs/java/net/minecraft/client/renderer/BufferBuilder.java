// Stand-in of the game's BufferBuilder (Minecraft 1.12.2): collects the vertices of one batch, each as
// {x, y, z, u, v, sky light, block light}.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    int mode;
    private List<double[]> vertices;
    private double[] vertex = new double[7];

    /** begin */
    public void func_181668_a(int mode, VertexFormat format) {
        if (vertices != null) {
            throw new IllegalStateException("Already building!");
        }
        // The format is ignored, so every vertex keeps all seven slots whatever the format names.
        this.mode = mode;
        this.vertices = new ArrayList<>();
    }

    List<double[]> finish() {
        if (vertices == null) {
            throw new IllegalStateException("Not building!");
        }
        List<double[]> done = vertices;
        vertices = null;
        return done;
    }

    /** pos */
    public BufferBuilder func_181662_b(double x, double y, double z) {
        vertex[0] = x;
        vertex[1] = y;
        vertex[2] = z;
        return this;
    }

    /** tex */
    public BufferBuilder func_187315_a(double u, double v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    /** lightmap */
    public BufferBuilder func_187314_a(int sky, int block) {
        vertex[5] = sky;
        vertex[6] = block;
        return this;
    }

    /** color */
    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) {
        // Colour is dropped here, while the game's buffer stores it with the vertex.
        return this;
    }

    /** endVertex */
    public void func_181675_d() {
        vertices.add(vertex);
        vertex = new double[7];
    }
}
