// Stand-in of the game's renderer output: the game and Forge are not rebuilt, so nothing is drawn;
// each draw call of the stand-in game is kept here, with the GL state it would have been drawn in,
// so a run or a test can read what the mod drew.
package standin;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public final class Drawn {
    public static final List<Drawn> LOG = new ArrayList<>();

    /** "rect", "fill", "text", "draw" (a Tessellator batch), "beam", "player", "hotbar". */
    public final String what;
    public final String text;
    public final double[] args;
    public final ResourceLocation texture;
    public final List<double[]> vertices;
    public final float[] matrix = new float[16];
    public final float[] color = new float[4];
    /** x, y, width, height in window pixels, or null while the scissor test is off. */
    public final int[] scissor;

    private Drawn(String what, String text, List<double[]> vertices, double[] args) {
        this.what = what;
        this.text = text;
        this.args = args;
        this.vertices = vertices;
        this.texture = Minecraft.func_71410_x().func_110434_K().bound;
        FloatBuffer floats = BufferUtils.createFloatBuffer(16);
        GL11.glGetFloat(GL11.GL_MODELVIEW_MATRIX, floats);
        floats.get(matrix);
        floats.clear();
        GL11.glGetFloat(GL11.GL_CURRENT_COLOR, floats);
        floats.get(color, 0, 4);
        if (GL11.glIsEnabled(GL11.GL_SCISSOR_TEST)) {
            IntBuffer box = BufferUtils.createIntBuffer(16);
            GL11.glGetInteger(GL11.GL_SCISSOR_BOX, box);
            scissor = new int[]{box.get(0), box.get(1), box.get(2), box.get(3)};
        } else {
            scissor = null;
        }
    }

    public static Drawn add(String what, String text, List<double[]> vertices, double... args) {
        Drawn drawn = new Drawn(what, text, vertices, args);
        LOG.add(drawn);
        return drawn;
    }

    /** Where the point (x, y) of this draw lands on the screen, through the model-view matrix. */
    public double[] screen(double x, double y) {
        return new double[]{matrix[0] * x + matrix[4] * y + matrix[12], matrix[1] * x + matrix[5] * y + matrix[13]};
    }

    @Override
    public String toString() {
        return what + (text != null ? " '" + text + "'" : "") + (texture != null ? " " + texture : "")
                + (args.length > 0 ? " " + java.util.Arrays.toString(args) : "")
                + (vertices != null ? " " + vertices.size() + " vertices" : "");
    }
}
