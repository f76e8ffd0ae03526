/*
 * Draws a client toast from a NotificationProperties value: an optional tinted frame, one of
 * several kinds of icon, and wrapped headline and description text shown two lines per page across
 * a 5000 ms life. The toast hides after 5000 ms, or at once when properties are null. For the
 * attack icon, the player skins are looked up on the first draw and then kept in fields.
 * Properties can be taken from another notification, given directly, or restored from an NBT
 * compound under "properties", and push hands the toast to the client for display.
 */
package com.jalraro.cubga.notification;

import com.jalraro.cubga.client.render.accessory.AccessoryRenderRegistry;
import com.jalraro.cubga.common.AccessoryHandler;
import com.jalraro.cubga.common.Position;
import com.jalraro.cubga.common.accessories.Accessory;
import com.jalraro.cubga.proxy.ClientProxy;
import com.jalraro.cubga.tileentity.render.TileEntityAccessoryPadRenderer;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.gui.toasts.IToast;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class ClientNotification implements Notification, IToast {

    /**
     * Holds the frame strips (160 by 32, at v 0 and v 32) and the warning mark at u 160.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("cubga", "textures/gui/notifications.png");

    private NotificationProperties properties;

    /**
     * Set after the first ATTACK_PLAYER draw; skins are not looked up again even if the players
     * appear in the world later.
     */
    private boolean cached;
    private ResourceLocation attackerTexture;
    private ResourceLocation victimTexture;
    private boolean attackerLefty;

    /**
     * A null notification leaves properties null, so the first draw returns HIDE.
     */
    public ClientNotification(@Nullable Notification notification) {
        this(notification == null ? null : notification.getProperties());
    }

    public ClientNotification(@Nullable NotificationProperties properties) {
        this.properties = properties;
    }

    /**
     * If the compound has no "properties" compound, properties stays null and the toast hides on
     * its first draw.
     */
    public ClientNotification(NBTTagCompound nbt) {
        this.deserializeNBT(nbt);
    }

    @Override
    public Visibility func_193653_a(GuiToast toastGui, long delta) {
        // Resets the colour to white so a tint from earlier drawing doesn't carry into the frame
        // or icons.
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        if (this.properties != null) {
            Minecraft.func_71410_x().func_110434_K().func_110577_a(TEXTURE);
            // Rectangular (32) or rounded (0) frame
            if (this.properties.getFrameType() != NotificationProperties.NotificationFrameType.TRANSPARENT) {
                // The frame colour is unpacked as ARGB: bits 16 to 23 red, 8 to 15 green, 0 to 7
                // blue and 24 to 31 alpha, each divided by 255. For example, 0x80FF0000 gives red
                // 1 and alpha about 0.5. The colour is reset to white right after the frame is
                // drawn.
                GlStateManager.func_179131_c(((this.properties.getFrameColor() >> 16) & 0xff) / 255f, ((this.properties.getFrameColor() >> 8) & 0xff) / 255f, (this.properties.getFrameColor() & 0xff) / 255f, ((this.properties.getFrameColor() >> 24) & 0xff) / 255f);
                toastGui.func_73729_b(0, 0, 0, this.properties.getFrameType() == NotificationProperties.NotificationFrameType.RECTANGULAR ? 32 : 0, 160, 32);
                GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
            }
            // Icon
            if (this.properties.getIconType() != NotificationProperties.NotificationIconType.NONE) {
                // Use an item icon
                if (this.properties.getIconType() == NotificationProperties.NotificationIconType.ITEM && this.properties.getStack() != null) {
                    RenderHelper.func_74520_c();
                    GlStateManager.func_179126_j();
                    toastGui.func_192989_b().func_175599_af().func_184391_a((EntityLivingBase) null, this.properties.getStack(), 8, 8);
                    GlStateManager.func_179097_i();
                    RenderHelper.func_74518_a();
                // Use a warning icon
                } else if (this.properties.getIconType() == NotificationProperties.NotificationIconType.WARNING) {
                    GlStateManager.func_179131_c(((this.properties.getIconColor() >> 16) & 0xff) / 255f, ((this.properties.getIconColor() >> 8) & 0xff) / 255f, (this.properties.getIconColor() & 0xff) / 255f, ((this.properties.getIconColor() >> 24) & 0xff) / 255f);
                    // The warning mark is a 4 by 17 region at u 160, tinted with iconColor the
                    // same way the frame is.
                    toastGui.func_73729_b(8, 8, 160, 0, 4, 17);
                    GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
                // Use the attacker's arm and the victim's face
                } else if (this.properties.getIconType() == NotificationProperties.NotificationIconType.ATTACK_PLAYER) {
                    // Both players are looked up in the client world by their stored ids. A
                    // missing id or player falls back to the default skin, and the attacker counts
                    // as left-handed when their main hand is not RIGHT.
                    if (!this.cached) {
                        EntityPlayer attacker = this.properties.getAttacker() != null ? toastGui.func_192989_b().field_71441_e.func_152378_a(this.properties.getAttacker()) : null;
                        this.attackerTexture = (attacker != null && attacker instanceof AbstractClientPlayer) ? ((AbstractClientPlayer) attacker).func_110306_p() : DefaultPlayerSkin.func_177335_a();
                        this.attackerLefty = attacker == null ? false : attacker.func_184591_cq() != EnumHandSide.RIGHT;
                        EntityPlayer victim = this.properties.getVictim() != null ? toastGui.func_192989_b().field_71441_e.func_152378_a(this.properties.getVictim()) : null;
                        this.victimTexture = (victim != null && victim instanceof AbstractClientPlayer) ? ((AbstractClientPlayer) victim).func_110306_p() : DefaultPlayerSkin.func_177335_a();
                        this.cached = true;
                    }
                    GlStateManager.func_179094_E();
                    GlStateManager.func_187408_a(GlStateManager.Profile.PLAYER_SKIN);
                    // Attacker's arm
                    if (this.attackerTexture != null) {
                        // Shifts, rotates -90 degrees around z and shifts again, so the upright
                        // arm strip lies flat. The two draws take a 4 by 12 base layer and an
                        // overlay layer from the 64 by 64 skin, stretched to 8 by 22, and
                        // left-handed attackers use the other arm's regions.
                        GlStateManager.func_179094_E();
                        GlStateManager.func_179109_b(0, 8, 0);
                        GlStateManager.func_179114_b(-90, 0, 0, 1);
                        GlStateManager.func_179109_b(-12, 8, 0);
                        Minecraft.func_71410_x().func_110434_K().func_110577_a(this.attackerTexture);
                        Gui.func_152125_a(0, 0, this.attackerLefty ? 39 : 40, this.attackerLefty ? 52 : 20, 4, 12, 8, 22, 64, 64);
                        Gui.func_152125_a(0, 0, this.attackerLefty ? 55 : 40, this.attackerLefty ? 52 : 36, 4, 12, 8, 22, 64, 64);
                        GlStateManager.func_179121_F();
                    }
                    // Head
                    if (this.victimTexture != null) {
                        Minecraft.func_71410_x().func_110434_K().func_110577_a(this.victimTexture);
                        // Draws the face and its overlay layer (8 by 8 at u 8 and u 40) scaled to
                        // 16 by 16 at x 32, then fills the same square with translucent red.
                        Gui.func_152125_a(32, 8, 8, 8, 8, 8, 16, 16, 64, 64);
                        Gui.func_152125_a(32, 8, 40, 8, 8, 8, 16, 16, 64, 64);
                        Gui.func_73734_a(32, 8, 48, 24, 0x61FF1D1D);
                    }
                    GlStateManager.func_179121_F();
                // Use an accessory icon
                } else if (this.properties.getIconType() == NotificationProperties.NotificationIconType.ACCESSORY) {
                    // For ACCESSORY icons the iconColor field holds the accessory id; an id with
                    // no registered accessory draws nothing.
                    int accessoryId = this.properties.getIconColor();

                    Accessory accessory = AccessoryHandler.getAccessories().get(accessoryId);

                    if (accessory != null) {
                        GlStateManager.func_179094_E();
                        // The model is centred at 16,16 with z 100, scaled by 0.625, then moved
                        // and scaled by the accessory's own position with y negated. After that
                        // comes a fixed 1.75 scale and tilt, and z is mirrored by the -1 scale.
                        GlStateManager.func_179109_b(16, 16, 100);

                        GlStateManager.func_179139_a(0.625f, 0.625f, 0.625f);

                        // Get the position and scale of the accessory
                        Position position = accessory.getItem().getPosition();

                        GlStateManager.func_179139_a(position.getScale(), position.getScale(), position.getScale());
                        GlStateManager.func_179137_b(position.getX(), -position.getY(), position.getZ());
                        GlStateManager.func_179139_a(1.75, 1.75, 1.75);
                        GlStateManager.func_179114_b(-15f, 1f, 0f, 0f);
                        GlStateManager.func_179114_b(25f, 0f, 1f, 0f);

                        GlStateManager.func_179126_j();
                        GlStateManager.func_179152_a(1f, 1f, -1f);
                        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

                        GlStateManager.func_179152_a(16f, 16f, 16f);

                        GlStateManager.func_179126_j();
                        AccessoryRenderRegistry.renderStatic(accessory, ClientProxy.fakePlayer, TileEntityAccessoryPadRenderer.PLAYER_MODEL, 0, 0, 0f, 0f, 0f, 0f, 0.0625f);
                        GlStateManager.func_179097_i();

                        GlStateManager.func_179121_F();
                    }
                }
            }
            // Headline and description text
            int renderX = 5 + ((this.properties.getIconType() != null && this.properties.getIconType() != NotificationProperties.NotificationIconType.NONE) ? ((this.properties.getIconType() == NotificationProperties.NotificationIconType.ITEM || this.properties.getIconType() == NotificationProperties.NotificationIconType.ACCESSORY) ? 25 : (this.properties.getIconType() == NotificationProperties.NotificationIconType.ATTACK_PLAYER ? 48 : 15)) : 0);
            int width = 155 - renderX;
            String title = this.properties.getTitle() != null ? this.properties.getTitle().func_150254_d() : null;
            String description = this.properties.getDescription() != null ? this.properties.getDescription().func_150254_d() : null;
            if (title != null && description != null) {
                // Title and description are joined with a newline so both wrap into one list of
                // lines and page together.
                this.renderCenteredLines(toastGui, toastGui.func_192989_b().field_71466_p.func_78271_c(title + "\n" + description, width), renderX, width, delta, 5000);
            } else if (title != null) {
                this.renderCenteredLines(toastGui, toastGui.func_192989_b().field_71466_p.func_78271_c(title, width), renderX, width, delta, 5000);
            } else if (description != null) {
                this.renderCenteredLines(toastGui, toastGui.func_192989_b().field_71466_p.func_78271_c(description, width), renderX, width, delta, 5000);
            }
            return delta >= 5000 ? Visibility.HIDE : Visibility.SHOW;
        }
        return Visibility.HIDE;
    }

    /**
     * Splits the lines into pages of two and gives each page an equal share of maxDelta. For
     * example, five lines make three pages, each shown for 5000 / 3 = 1666 ms.
     */
    private void renderCenteredLines(GuiToast toastGui, List<String> text, int renderX, int width, long delta, long maxDelta) {
        GlStateManager.func_179147_l();
        // Alpha blending, so the alpha bytes computed below act as fades.
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        FontRenderer fontRenderer = toastGui.func_192989_b().field_71466_p;
        int pages = (int) Math.ceil(text.size() / (double) 2);
        long perPageTime = maxDelta / pages;
        for (int i = 0; i < pages; i++) {
            // A page is drawn only inside its own window, from just after perPageTime times i up
            // to perPageTime times (i + 1). The exceptions are page 0 at delta 0 and the last page
            // once delta reaches maxDelta.
            if ((i != 0 || delta > 0) && (delta <= perPageTime * i || delta > perPageTime * (i + 1)) && (delta < maxDelta || i < pages - 1)) {
                continue;
            }
            // alphaOut falls to 0 over the 300 ms ending 100 ms after the page's window, and
            // alphaIn rises over the window's first 300 ms. For example, with 2500 ms pages, page
            // 1 at delta 2650 gets alphaIn 127, and the smaller of the two alphas is used.
            int alphaOut = MathHelper.func_76141_d(MathHelper.func_76131_a((perPageTime * (i + 1) + 100 - delta) / 300f, 0f, 1f) * 255f);
            int alphaIn = MathHelper.func_76141_d(MathHelper.func_76131_a((delta - perPageTime * i) / 300f, 0f, 1f) * 255f);
            // A page holding one line sets breakAfter to 1, so y starts at 17 minus half of that
            // line count times field_78288_b, which centres the page's lines vertically.
            int breakAfter = (i * 2 + 1 >= text.size() ? 1 : 2);
            int l = 17 - breakAfter * fontRenderer.field_78288_b / 2;
            // The last page never fades out and the first never fades in, so the toast doesn't
            // open or close blank.
            if (i >= pages - 1) {
                alphaOut = 255;
            }
            if (i == 0) {
                alphaIn = 255;
            }
            for (int j = 0; j < 2; j++) {
                int k = i * 2 + j;
                if (k >= 0 && k < text.size()) {
                    String s = text.get(k);
                    // The chosen alpha goes in the top byte over white RGB.
                    fontRenderer.func_78276_b(s, renderX, l, ((alphaOut < alphaIn ? alphaOut : alphaIn) << 24) | 0x00FFFFFF);
                    l += fontRenderer.field_78288_b + 1;
                }
            }
        }
        GlStateManager.func_179084_k();
    }

    @Override
    public void push() {
        Minecraft.func_71410_x().func_193033_an().func_192988_a(this);
    }

    @Override
    public NotificationProperties getProperties() {
        return this.properties;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        // Null properties produce an empty compound, and deserializeNBT then leaves properties as
        // they were.
        NBTTagCompound nbt = new NBTTagCompound();
        if (this.properties != null) {
            nbt.func_74782_a("properties", this.properties.serializeNBT());
        }
        return nbt;
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        // Type 10 is the NBT compound tag, so any other kind of value under "properties" is
        // ignored.
        if (nbt.func_150297_b("properties", 10)) {
            this.properties = new NotificationProperties(nbt.func_74775_l("properties"));
        }
    }
}
