// Stand-in of the game's GlStateManager (Minecraft 1.12.2): hands each call straight to OpenGL, so the
// matrix, colour and switches are real GL state that standin.Drawn reads back.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

/**
 * Unlike the game's manager, which caches each switch and colour and skips a GL call that would
 * change nothing, every call here goes to OpenGL.
 */
public class GlStateManager {
    public static void func_179140_f() { GL11.glDisable(GL11.GL_LIGHTING); }
    public static void func_179145_e() { GL11.glEnable(GL11.GL_LIGHTING); }
    public static void func_179147_l() { GL11.glEnable(GL11.GL_BLEND); }
    public static void func_179127_m() { GL11.glEnable(GL11.GL_FOG); }
    public static void func_179106_n() { GL11.glDisable(GL11.GL_FOG); }
    public static void func_179126_j() { GL11.glEnable(GL11.GL_DEPTH_TEST); }
    public static void func_179097_i() { GL11.glDisable(GL11.GL_DEPTH_TEST); }
    public static void func_179098_w() { GL11.glEnable(GL11.GL_TEXTURE_2D); }
    public static void func_179090_x() { GL11.glDisable(GL11.GL_TEXTURE_2D); }
    public static void func_179131_c(float red, float green, float blue, float alpha) { GL11.glColor4f(red, green, blue, alpha); }
    public static void func_179124_c(float red, float green, float blue) { GL11.glColor4f(red, green, blue, 1); }
    public static void func_179094_E() { GL11.glPushMatrix(); }
    public static void func_179121_F() { GL11.glPopMatrix(); }
    public static void func_179128_n(int mode) { GL11.glMatrixMode(mode); }
    public static void func_179096_D() { GL11.glLoadIdentity(); }
    public static void func_179137_b(double x, double y, double z) { GL11.glTranslated(x, y, z); }
    public static void func_179109_b(float x, float y, float z) { GL11.glTranslatef(x, y, z); }
    public static void func_179114_b(float angle, float x, float y, float z) { GL11.glRotatef(angle, x, y, z); }
    public static void func_179139_a(double x, double y, double z) { GL11.glScaled(x, y, z); }
}
