package com.jalraro.cubga.client.gui.utilities;

import com.jalraro.cubga.client.gui.GuiMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

public class CUBGRenderHelper {
    /**
     * Advanced once per client tick; the menu's player model swings with it.
     */
    public static int swing;

    /**
     * Draws the whole image stretched over width x height at (x, y).
     */
    public static void renderImage(double x, double y, ResourceLocation image, double width, double height) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(image);
        GuiMap.drawTexturedRectangle(x, y, 0, 0, 1, 1, width, height, 1, 1);
    }

    public static void renderCenteredTextScaledWithShadow(String text, int x, int y, int color, double scale) {
        FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y, 0);
        GlStateManager.func_179139_a(scale, scale, 1);
        font.func_175063_a(text, -font.func_78256_a(text) / 2F, 0, color);
        GlStateManager.func_179121_F();
    }

    /**
     * Fills the rectangle, with an outline of outlineWidth pixels around it.
     */
    public static void renderRectWithOutline(int x, int y, int width, int height, int color, int outlineColor, int outlineWidth) {
        Gui.func_73734_a(x - outlineWidth, y - outlineWidth, x + width + outlineWidth, y + height + outlineWidth, outlineColor);
        Gui.func_73734_a(x, y, x + width, y + height, color);
    }

    /**
     * Draws the local player's model with its feet at (x, y), turned by rotation.
     */
    public static void renderPlayer(int x, int y, int scale, int rotation) {
        GuiInventory.func_147046_a(x, y, scale, rotation, 0, Minecraft.func_71410_x().field_71439_g);
    }

    public static void renderText(String text, int x, int y, int color) {
        Minecraft.func_71410_x().field_71466_p.func_175063_a(text, x, y, color);
    }
}
