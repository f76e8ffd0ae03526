/*
 * Draws the vanilla toasts 80 units left and 10 down, clipped to leave out a band 85 wide at the
 * right edge. Drawing is skipped entirely while the client's field_71415_G flag is false.
 */
package com.jalraro.cubga.client;

import com.jalraro.cubga.utils.Lib;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.renderer.GlStateManager;

import org.lwjgl.opengl.GL11;

public class GuiCustomToast extends GuiToast {

    public GuiCustomToast(Minecraft mcIn) {
        super(mcIn);
    }

    @Override
    public void func_191783_a(final ScaledResolution resolution) {
        if (!this.func_192989_b().field_71415_G) return;

        // Paired with the restore call at the end, so the translation does not leak into later
        // rendering.
        GlStateManager.func_179094_E();
        GL11.glEnable(GL11.GL_SCISSOR_TEST);
        // The scissor is set before the shift, so it clips in unshifted screen space.
        Lib.scissor(0, 0, resolution.func_78326_a() - 85, resolution.func_78328_b());
        GlStateManager.func_179109_b(-80, 10, 0);
        super.func_191783_a(resolution);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        GlStateManager.func_179121_F();
    }

}
