/*
 * Draws a flat button: a grey fill whose shade shows hover, an optional 16x16 image near the left
 * edge, centred label text that turns grey when disabled, and a tooltip beside the cursor while
 * hovered. setImage returns the button so it can be chained after construction.
 */
package com.jalraro.cubga.client.gui.api;

import com.jalraro.cubga.client.gui.utilities.CUBGRenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

/**
 * A flat button with an optional image at its left and an optional tooltip shown while hovered.
 */
public class GuiButtonCubg extends GuiButton {
    private final String tooltip;
    private ResourceLocation image;

    public GuiButtonCubg(int id, int x, int y, int width, int height, String text) {
        this(id, x, y, width, height, text, null);
    }

    public GuiButtonCubg(int id, int x, int y, int width, int height, String text, String tooltip) {
        super(id, x, y, width, height, text);
        this.tooltip = tooltip;
    }

    public GuiButtonCubg setImage(ResourceLocation image) {
        this.image = image;
        return this;
    }

    @Override
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!this.field_146125_m) return;
        // Hover is computed from the mouse on each draw, over the half-open box [x, x + width) by
        // [y, y + height).
        boolean hovered = mouseX >= this.field_146128_h && mouseY >= this.field_146129_i
                && mouseX < this.field_146128_h + this.field_146120_f && mouseY < this.field_146129_i + this.field_146121_g;
        CUBGRenderHelper.renderRectWithOutline(this.field_146128_h, this.field_146129_i, this.field_146120_f,
                this.field_146121_g, hovered ? 0x88444444 : 0x55272727, 0x55272727, 1);
        if (image != null) {
            // The image sits 4 pixels in and is centred vertically: on a 20-high button it starts
            // 2 below the top, and the 8-high label starts 6 below it.
            CUBGRenderHelper.renderImage(this.field_146128_h + 4, this.field_146129_i + (this.field_146121_g - 16) / 2D, image, 16, 16);
        }
        CUBGRenderHelper.renderCenteredTextScaledWithShadow(this.field_146126_j, this.field_146128_h + this.field_146120_f / 2,
                this.field_146129_i + (this.field_146121_g - 8) / 2, this.field_146124_l ? 0xFFFFFF : 0xA0A0A0, 1);
        if (hovered && tooltip != null) {
            CUBGRenderHelper.renderText(tooltip, mouseX + 8, mouseY - 12, 0xFFFFFF);
        }
    }
}
