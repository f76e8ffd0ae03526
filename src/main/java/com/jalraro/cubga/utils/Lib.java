package com.jalraro.cubga.utils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

import org.lwjgl.opengl.GL11;

public class Lib {
    /**
     * Sets the GL scissor box from GUI coordinates: scaled by the GUI scale, with y flipped, since GL
     * counts from the bottom of the window.
     */
    public static void scissor(int x, int y, int width, int height) {
        Minecraft mc = Minecraft.func_71410_x();
        int scale = new ScaledResolution(mc).func_78325_e();
        GL11.glScissor(x * scale, mc.field_71440_d - (y + height) * scale, width * scale, height * scale);
    }
}
