// Stand-in of the game's ScaledResolution (Minecraft 1.12.2): the GUI scale worked out as the game does.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaledWidth, scaledHeight, scaleFactor;

    public ScaledResolution(Minecraft mc) {
        int scale = 1;
        int limit = mc.field_71474_y.field_74335_Z == 0 ? 1000 : mc.field_71474_y.field_74335_Z;
        while (scale < limit && mc.field_71443_c / (scale + 1) >= 320 && mc.field_71440_d / (scale + 1) >= 240) {
            scale++;
        }
        // Unlike the game, the scale is not stepped down to an even value when the Unicode font is
        // on.
        this.scaleFactor = scale;
        this.scaledWidth = (int) Math.ceil(mc.field_71443_c / (double) scale);
        this.scaledHeight = (int) Math.ceil(mc.field_71440_d / (double) scale);
    }

    public int func_78326_a() {
        return scaledWidth;
    }

    public int func_78328_b() {
        return scaledHeight;
    }

    public int func_78325_e() {
        return scaleFactor;
    }
}
