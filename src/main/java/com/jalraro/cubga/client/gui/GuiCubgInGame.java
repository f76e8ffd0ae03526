/*
 * A menu screen shown in game. It draws the logo, a version label, and a panel holding the
 * player's model, name, kills and wins. It adds buttons to leave the world, return to the game,
 * and open options, mod options or advancements. The button handler picks the next screen from the
 * button id. When leaving the world, the handler chooses where to go by how the client was
 * connected. A private method also draws a rotating, height-mapped, textured terrain grid.
 */
package com.jalraro.cubga.client.gui;

import com.jalraro.cubga.CUBG;
import com.jalraro.cubga.client.MiniMapEvents;
import com.jalraro.cubga.client.gui.api.GuiButtonCubg;
import com.jalraro.cubga.client.gui.utilities.CUBGRenderHelper;
import com.jalraro.cubga.client.gui.utilities.ScissorState;
import com.jalraro.cubga.utils.PlayerStats;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiShareToLan;
import net.minecraft.client.gui.achievement.GuiStats;
import net.minecraft.client.gui.advancements.GuiScreenAdvancements;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;
import net.minecraft.realms.RealmsBridge;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.GuiModList;

import org.lwjgl.opengl.GL11;

public class GuiCubgInGame extends GuiScreen {

    /**
     * Looked up once, when the screen object is built, by the id returned through the client's
     * getId() chain. The figures are not refreshed while the screen stays open.
     */
    private PlayerStats stats = PlayerStats.get(Minecraft.func_71410_x().func_110432_I().func_148256_e().getId());

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        float backgroundGradientSwing = (float) ((Math.sin(CUBG.instance.smoothSwing / 80F) + 1) * 100);
        // The sine maps to 0..2, so the value swings between -45 and -15. Example: a sine of 0
        // gives -30.
        float playerModelSwing = (float) ((Math.sin(CUBGRenderHelper.swing / 20F) + 1) * 15 - 45);

        GlStateManager.func_179124_c(1F, 1F, 1F);
        this.func_146276_q_();

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        CUBGRenderHelper.renderImage(5D, 5D, new ResourceLocation("cubga", "textures/gui/logo.png"), 165, 43.5);

        CUBGRenderHelper.renderCenteredTextScaledWithShadow("v1.2.2", this.field_146294_l - 48, 110, 0xFFFFFF, 1);

        CUBGRenderHelper.renderRectWithOutline(this.field_146294_l - 105, 5, 100, 44, 0x55272727, 0x55272727, 1);

        // Same rectangle as the panel, so the model drawn at y 95 with size 55 is clipped to the
        // panel area.
        ScissorState.scissor(this.field_146294_l - 105, 5, 100, 44, true);
        CUBGRenderHelper.renderPlayer(this.field_146294_l - 25, 95, 55, (int) playerModelSwing);
        ScissorState.endScissor();

        GlStateManager.func_179124_c(1F, 1F, 1F);
        // The name, kills and wins rows sit 3 px inside the panel at y 8, 17 and 26, nine apart.
        CUBGRenderHelper.renderText(Minecraft.func_71410_x().func_110432_I().func_111285_a(), this.field_146294_l - 105 + 3, 8, 0xFFFFFF);
        CUBGRenderHelper.renderText(I18n.func_135052_a("gui.stats.kills", stats.getKills()), this.field_146294_l - 105 + 3, 17, 0xFFFFFF);
        CUBGRenderHelper.renderText(I18n.func_135052_a("gui.stats.wins", stats.getWins()), this.field_146294_l - 105 + 3, 26, 0xFFFFFF);

        // Called last, so the buttons drawn by the superclass appear over the panel and model.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_73866_w_() {
        // Must stay the first button added, because the relabel below reaches it by list index 0.
        field_146292_n.add(new GuiButtonCubg(1, 25, 80, 120, 30, I18n.func_135052_a("menu.returnToMenu"), "Return to Menu").setImage(new ResourceLocation("cubga", "textures/gui/menu/exit.png")));

        if (!this.field_146297_k.func_71387_A()) {
            this.field_146292_n.get(0).field_146126_j = I18n.func_135052_a("menu.disconnect");
        }

        field_146292_n.add(new GuiButtonCubg(4, 25, 48, 120, 30, I18n.func_135052_a("menu.returnToGame")).setImage(new ResourceLocation("cubga", "textures/gui/menu/play.png")));

        // Right-hand column at width-85, with rows at y 51, 69 and 87, 18 apart.
        field_146292_n.add(new GuiButtonCubg(0, this.field_146294_l - 85, 51, 80, 15, I18n.func_135052_a("menu.options")));
        field_146292_n.add(new GuiButtonCubg(12, this.field_146294_l - 85, 69, 80, 15, I18n.func_135052_a("fml.menu.modoptions")));
        this.field_146292_n.add(new GuiButtonCubg(5, this.field_146294_l - 85, 87, 80, 15, I18n.func_135052_a("gui.advancements")));

    }

    @Override
    protected void func_146284_a(GuiButton button) {
        switch (button.field_146127_k) {
            case 0:
                this.field_146297_k.func_147108_a(new GuiOptions(this, this.field_146297_k.field_71474_y));
                break;

            case 1:
                // Both flags are read before the world is unloaded below, and the branch after the
                // unload depends on them.
                boolean integratedServer = this.field_146297_k.func_71387_A();
                boolean connectedToRealms = this.field_146297_k.func_181540_al();
                button.field_146124_l = false;
                this.field_146297_k.field_71441_e.func_72882_A();
                this.field_146297_k.func_71403_a(null);

                // Integrated server goes to the main menu; Realms goes through RealmsBridge;
                // otherwise the multiplayer list opens with the main menu as its parent.
                if (integratedServer) {
                    this.field_146297_k.func_147108_a(new GuiMainMenu());
                } else if (connectedToRealms) {
                    new RealmsBridge().switchToRealms(new GuiMainMenu());
                } else {
                    this.field_146297_k.func_147108_a(new GuiMultiplayer(new GuiMainMenu()));
                }
                break;

            case 4:
                this.field_146297_k.func_147108_a(null);
                this.field_146297_k.func_71381_h();
                break;

            case 5:

                // Guarded because the advancements screen needs the player's connection, and there
                // is no player when it is null.
                if (field_146297_k.field_71439_g != null) {
                    this.field_146297_k.func_147108_a(new GuiScreenAdvancements(field_146297_k.field_71439_g.field_71174_a.func_191982_f()));
                }

                break;

            case 6:

                if (field_146297_k.field_71439_g != null) {
                    this.field_146297_k.func_147108_a(new GuiStats(this, field_146297_k.field_71439_g.func_146107_m()));
                }

                break;

            case 7:
                this.field_146297_k.func_147108_a(new GuiShareToLan(this));
                break;

            case 12:
                this.field_146297_k.func_147108_a(new GuiModList(this));
                break;
        }
    }

    /**
     * Draws the terrain as a grid of 8-unit quads. Each corner's height comes from
     * MiniMapEvents.getHeight, and the texture is stretched over the grid. It saves the transform
     * on entry and restores it on exit.
     */
    private void renderWorldMap() {
        GlStateManager.func_179094_E();

        GlStateManager.func_179126_j();
        GlStateManager.func_179147_l();

        // Places the map right of the screen centre at depth 400, scaled to 0.75 and tilted before
        // the turning spin.
        GlStateManager.func_179109_b(this.field_146294_l / 2 + 50, this.field_146295_m / 2 + 10, 400);
        GlStateManager.func_179139_a(0.75D, 0.75D, 0.75D);
        GlStateManager.func_179114_b(-10, 1.0F, 0.0F, 0.0F);
        GlStateManager.func_179114_b(45, 0.0F, 1.0F, 0.0F);
        // Spin angle grows with the player's field_70173_aa plus func_184121_ak(), divided by 10,
        // so the map keeps rotating while the screen is open.
        GlStateManager.func_179114_b((Minecraft.func_71410_x().field_71439_g.field_70173_aa + Minecraft.func_71410_x().func_184121_ak()) / 10, 0.0F, 1.0F, 0.0F);

        final int chunkSize = 8;
        // With size 8, the grid runs from -30 to 128 in x and -28 to 126 in z. That makes xScale
        // 1/158 and zScale 1/154.
        final int startChunkX = -240 / chunkSize;
        final int startChunkZ = -224 / chunkSize;
        final int endChunkX = 1024 / chunkSize;
        final int endChunkZ = 1008 / chunkSize;
        final double xScale = 1d / (endChunkX - startChunkX);
        final double zScale = 1d / (endChunkZ - startChunkZ);

        // 158 x steps of 8 units span 1264, half of which is 632. This shift brings the grid's
        // middle onto the rotation pivot.
        GlStateManager.func_179109_b(-632, 50, -632);

        GlStateManager.func_179131_c(1, 1, 1, 1);

        final Minecraft mc = Minecraft.func_71410_x();
        mc.func_110434_K().func_110577_a(MiniMapEvents.MAP_BASE_TEXTURE);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        for (int z = startChunkZ; z <= endChunkZ; z++) {
            // Each row is started and drawn on its own, so one buffer holds one row of quads at a
            // time.
            buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181711_k);
            for (int x = startChunkX; x <= endChunkX; x++) {
                final int chunkX = (x - startChunkX) * chunkSize;
                final int chunkZ = (z - startChunkX) * chunkSize;
                // Texture coordinates grow one scale step per grid step. Example: x = -30 gives u
                // 0, and the next quad starts at 1/158.
                final double chunkU = (x - startChunkX) * xScale;
                final double chunkV = (z - startChunkZ) * zScale;

                // The four corners sample heights at (x,z), (x,z+1), (x+1,z+1) and (x+1,z), so
                // neighbouring quads share edge heights. Heights are negated before use as y.
                buffer.func_181662_b(chunkX, -MiniMapEvents.getHeight(x, z), chunkZ).func_187315_a(chunkU, chunkV).func_187314_a(325, 0).func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
                buffer.func_181662_b(chunkX, -MiniMapEvents.getHeight(x, z + 1), chunkZ + chunkSize).func_187315_a(chunkU, chunkV + zScale).func_187314_a(325, 0).func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
                buffer.func_181662_b(chunkX + chunkSize, -MiniMapEvents.getHeight(x + 1, z + 1), chunkZ + chunkSize).func_187315_a(chunkU + xScale, chunkV + zScale).func_187314_a(325, 0).func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
                buffer.func_181662_b(chunkX + chunkSize, -MiniMapEvents.getHeight(x + 1, z), chunkZ).func_187315_a(chunkU + xScale, chunkV).func_187314_a(325, 0).func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
            }
            tessellator.func_78381_a();
        }

        GlStateManager.func_179097_i();

        GlStateManager.func_179121_F();
    }

}
