// Stand-in of the game's EntityRenderer (Minecraft 1.12.2): one frame is the world pass (where the
// mod's patch calls in), the world-last event, then the overlay Forge posts and the open screen.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;
import standin.Drawn;

public class EntityRenderer {
    /** What the mod's class patch adds to the world render pass; the launcher installs it. */
    public static Runnable worldPassPatch = () -> { };
    public boolean lightmapEnabled;
    public int fogStarts;
    private final Minecraft mc;

    public EntityRenderer(Minecraft mc) {
        this.mc = mc;
    }

    /** updateCameraAndRender */
    public void func_181560_a(float partialTicks, long nanoTime) {
        ScaledResolution res = new ScaledResolution(mc);
        if (mc.field_71441_e != null) {
            worldPassPatch.run();
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glOrtho(0, res.func_78326_a(), res.func_78328_b(), 0, 1000, 3000);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0, 0, -2000);
            if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(partialTicks, RenderGameOverlayEvent.ElementType.ALL))) {
                if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(partialTicks, RenderGameOverlayEvent.ElementType.HOTBAR))) {
                    Drawn.add("hotbar", null, null);
                    MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, RenderGameOverlayEvent.ElementType.HOTBAR));
                }
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, RenderGameOverlayEvent.ElementType.ALL));
            }
        }
        if (mc.field_71462_r != null) {
            mc.field_71462_r.func_73863_a(0, 0, partialTicks);
        }
    }

    /** getFOVModifier */
    private float func_78481_a(float partialTicks, boolean useFOVSetting) {
        return mc.field_71474_y.field_74334_X;
    }

    /** setupFog */
    private void func_78468_a(int startCoords, float partialTicks) {
        fogStarts++;
    }

    /** enableLightmap */
    public void func_180436_i() {
        lightmapEnabled = true;
    }

    /** disableLightmap */
    public void func_175072_h() {
        lightmapEnabled = false;
    }
}
