// Stand-in of the game's Gui (Minecraft 1.12.2): draw calls are kept in standin.Drawn, not drawn.
package net.minecraft.client.gui;

import standin.Drawn;

public class Gui {
    /** drawRect */
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        Drawn.add("fill", null, null, left, top, right, bottom, color);
    }

    /** drawScaledCustomSizeModalRect */
    public static void func_152125_a(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height,
                                     float tileWidth, float tileHeight) {
        Drawn.add("rect", null, null, x, y, u, v, uWidth, vHeight, width, height, tileWidth, tileHeight);
    }
}
