// Stand-in of the game's toast GUI (Minecraft 1.12.2): draws each toast at the top right, one under
// the other.
package net.minecraft.client.gui.toasts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;

public class GuiToast {
    private final Minecraft mc;
    private final List<IToast> toasts = new ArrayList<>();

    public GuiToast(Minecraft mc) {
        this.mc = mc;
    }

    /** drawToast */
    public void func_191783_a(ScaledResolution resolution) {
        for (int i = 0; i < toasts.size(); i++) {
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(resolution.func_78326_a() - 160, i * 32, 500);
            toasts.get(i).func_193653_a(this, System.currentTimeMillis());
            GlStateManager.func_179121_F();
        }
    }

    /** add */
    public void func_192988_a(IToast toast) {
        toasts.add(toast);
    }

    /** getMinecraft */
    public Minecraft func_192989_b() {
        return mc;
    }
}
