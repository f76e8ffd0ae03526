package com.jalraro.cubga.client.gui.utilities;

import com.jalraro.cubga.utils.Lib;

import org.lwjgl.opengl.GL11;

public class ScissorState {
    /**
     * Clips drawing to the box: in GUI coordinates when scaled, else in window pixels.
     */
    public static void scissor(int x, int y, int width, int height, boolean scaled) {
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        if (scaled) {
            Lib.scissor(x, y, width, height);
        } else {
            GL11.glScissor(x, y, width, height);
        }
    }

    public static void endScissor() {
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }
}
