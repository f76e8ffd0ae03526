/*
 * Draws the full map screen and provides static box, zone and quad helpers that the minimap and
 * other screens reuse. The screen frames a square, scales the 1264x1232 map texture into it, then
 * overlays the current zone outline from GameBorder and the marker icon. All of this happens
 * inside one pushed matrix, so one map unit is one texture pixel. The marker is a static position
 * that every caller shares through getMarker and setMarker.
 */
package com.jalraro.cubga.client.gui;

import com.jalraro.cubga.client.MiniMapEvents;
import com.jalraro.cubga.common.GameBorder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import org.apache.commons.codec.digest.DigestUtils;
import org.lwjgl.opengl.GL11;

/**
 * The full map screen, and the drawing helpers it shares with the minimap. Map positions are block
 * positions offset by +240/+224, at one texture pixel per block.
 */
public class GuiMap extends GuiScreen {
    public static final ResourceLocation MAP_TEXTURE = new ResourceLocation("cubga", "textures/map.png");
    public static final ResourceLocation MAP_ICONS = new ResourceLocation("cubga", "textures/gui/map_icons.png");
    private static final ResourceLocation BOX_TEXTURE = new ResourceLocation("cubga", "textures/gui/map_box.png");
    private static final ResourceLocation ZONE_TEXTURE = new ResourceLocation("cubga", "textures/gui/map_zone.png");

    /**
     * Block position shown as the marker icon, or null for no marker; it is static, so it outlives
     * any one screen.
     */
    private static BlockPos marker;

    public static BlockPos getMarker() {
        return marker;
    }

    public static void setMarker(BlockPos pos) {
        marker = pos;
    }

    /**
     * True when the bytes are not the SHA-1 digest of the map texture this client ships, so the map
     * the server plays on has to be asked for.
     */
    public static boolean needsMapData(byte[] mapDigest) {
        // Reads the bundled texture from the classpath; a missing resource counts as a mismatch,
        // and so does any read error below.
        try (InputStream in = GuiMap.class.getResourceAsStream("/assets/cubga/" + MAP_TEXTURE.func_110623_a())) {
            return in == null || !Arrays.equals(mapDigest, DigestUtils.sha1(in));
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * The framed box: a 6-pixel frame around a width x height inside.
     */
    public static void drawBox(int x, int y, int width, int height) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(BOX_TEXTURE);
        // Stretches the whole 82x82 frame texture over width + 12 by height + 12 pixels, so a
        // 100x100 inside gets a 112x112 box.
        Gui.func_152125_a(x, y, 0, 0, 82, 82, width + 12, height + 12, 82, 82);
    }

    /**
     * Covers the area with the zone pattern, tinted by the current colour.
     */
    public static void drawZone(double x, double y, double width, double height) {
        Minecraft.func_71410_x().func_110434_K().func_110577_a(ZONE_TEXTURE);
        // Width and height also serve as the UV extent over a 32x32 texture, so the pattern keeps
        // a fixed scale: a 64-wide zone spans two texture widths.
        drawTexturedRectangle(x, y, 0, 0, width, height, width, height, 32, 32);
    }

    /**
     * Outlines a zone of the given size centred on (x, y).
     */
    public static void drawZoneBorder(double x, double y, double width, double height, GameBorder.Shape shape) {
        // Texturing is switched off for the plain line loop and back on at the end; otherwise
        // later textured quads would come out untextured.
        GlStateManager.func_179090_x();
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_LINE_LOOP, DefaultVertexFormats.field_181705_e);
        if (shape == GameBorder.Shape.SQUARE) {
            buffer.func_181662_b(x - width / 2, y - height / 2, 0).func_181675_d();
            buffer.func_181662_b(x - width / 2, y + height / 2, 0).func_181675_d();
            buffer.func_181662_b(x + width / 2, y + height / 2, 0).func_181675_d();
            buffer.func_181662_b(x + width / 2, y - height / 2, 0).func_181675_d();
        } else {
            // A circle is approximated by 100 points, one every 3.6 degrees; unequal width and
            // height give an ellipse.
            for (int index = 0; index < 100; index++) {
                double theta = 2 * Math.PI * index / 100d;
                buffer.func_181662_b(x + width / 2 * Math.cos(theta), y + height / 2 * Math.sin(theta), 0).func_181675_d();
            }
        }
        tessellator.func_78381_a();
        GlStateManager.func_179098_w();
    }

    /**
     * Draws the texture region (u, v, uWidth, vHeight) of a textureWidth x textureHeight texture
     * stretched over width x height at (x, y).
     */
    public static void drawTexturedRectangle(double x, double y, double u, double v, double uWidth, double vHeight,
                                             double width, double height, double textureWidth, double textureHeight) {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Vertices go bottom-left, bottom-right, top-right, top-left, with UVs divided by the
        // texture size. For example, region (8, 8, 8, 8) of a 32x32 texture maps to u and v from
        // 0.25 to 0.5.
        buffer.func_181662_b(x, y + height, 0).func_187315_a(u / textureWidth, (v + vHeight) / textureHeight).func_181675_d();
        buffer.func_181662_b(x + width, y + height, 0).func_187315_a((u + uWidth) / textureWidth, (v + vHeight) / textureHeight).func_181675_d();
        buffer.func_181662_b(x + width, y, 0).func_187315_a((u + uWidth) / textureWidth, v / textureHeight).func_181675_d();
        buffer.func_181662_b(x, y, 0).func_187315_a(u / textureWidth, v / textureHeight).func_181675_d();
        tessellator.func_78381_a();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        // The square's side is the smaller screen dimension less 40. On a 427x240 GUI that is 200,
        // placed at x 107 and y 14; the -6 leaves room for the box frame.
        int size = Math.min(this.field_146294_l, this.field_146295_m) - 40;
        int x = (this.field_146294_l - size) / 2 - 6;
        int y = (this.field_146295_m - size) / 2 - 6;
        // Resets the colour so that an earlier draw does not tint the box and map.
        GlStateManager.func_179131_c(1, 1, 1, 1);
        drawBox(x, y, size, size);

        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x + 6, y + 6, 0);
        // Scales 1264 map units to the square's side, so one unit is one map texture pixel; the
        // 1232 rows come out slightly shorter than the square.
        GlStateManager.func_179139_a(size / 1264d, size / 1264d, 1);
        this.field_146297_k.func_110434_K().func_110577_a(MiniMapEvents.MAP_BASE_TEXTURE);
        drawTexturedRectangle(0, 0, 0, 0, 1264, 1232, 1264, 1232, 1264, 1232);

        GameBorder border = GameBorder.getGameBorder();
        if (border != null) {
            double radius = border.getCurrentRadius();
            // Converts block coordinates with the same +240/+224 offset and passes the doubled
            // radius as the outline's full width and height.
            drawZoneBorder(border.getCurrentCenterX() + 240, border.getCurrentCenterZ() + 224,
                    radius * 2.0, radius * 2.0, border.getShape());
        }
        if (marker != null) {
            this.field_146297_k.func_110434_K().func_110577_a(MAP_ICONS);
            // Uses the 8x8 icon at (8, 8) in the 32x32 sheet, shifted 4 left so it is centred on
            // the marker's x, and 6 up.
            drawTexturedRectangle(marker.func_177958_n() + 240 - 4, marker.func_177952_p() + 224 - 6,
                    8, 8, 8, 8, 8, 8, 32, 32);
        }
        // Pops the map transform before the superclass draws the buttons in plain screen
        // coordinates.
        GlStateManager.func_179121_F();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
