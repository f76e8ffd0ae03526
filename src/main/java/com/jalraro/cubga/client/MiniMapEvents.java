/*
 * Draws a minimap overlay with the zone border, a waypoint marker, a player arrow, a sliding
 * countdown tray and kill and player counters, and renders a low-detail terrain mesh beyond the
 * normal view distance. Forge event handlers drive all of it. The tick handler advances
 * countdownTimer, which the overlay handler interpolates to slide the tray, and the marker kept in
 * GuiMap is set by middle-clicking and drawn both on the map and as a beacon beam. HEIGHT_MAP is
 * built once in the static initializer and feeds renderWorldMap through getHeight. Whether
 * renderMapAsm or onRenderWorldLast draws the mesh depends on shadersEnabled. World positions
 * become map-texture pixels by adding 240 to X and 224 to Z.
 */
package com.jalraro.cubga.client;

import com.jalraro.cubga.CUBG;
import com.jalraro.cubga.CUBGConfig;
import com.jalraro.cubga.client.gui.GuiMap;
import com.jalraro.cubga.common.GameBorder;
import com.jalraro.cubga.common.GameInfo;
import com.jalraro.cubga.network.PacketHandler;
import com.jalraro.cubga.network.message.MessageGetMapData;
import com.jalraro.cubga.potion.PotionInfection;
import com.jalraro.cubga.proxy.ClientProxy;
import com.jalraro.cubga.utils.Lib;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntityBeaconRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.init.SoundEvents;
import net.minecraft.tileentity.TileEntityBeacon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.GameType;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public class MiniMapEvents {
  public static final ResourceLocation MAP_BASE_TEXTURE = new ResourceLocation("cubga",
      "textures/map_base.png");
  private static final ResourceLocation TRAY_TEXTURE = new ResourceLocation("cubga",
      "textures/gui/tray.png");
  private static final ResourceLocation ICONS_TEXTURE = new ResourceLocation("cubga",
      "textures/gui/icons.png");
  private static final ResourceLocation LOGO = new ResourceLocation("cubga",
      "textures/gui/logo.png");
  /**
   * Pads each countdown part to two digits, so 5 minutes and 7 seconds print as 05:07.
   */
  private static final DecimalFormat COUNTDOWN_FORMAT = new DecimalFormat("00");
  /**
   * Blocks per low-poly map cell; the height image is also sampled at every 8th pixel, and each
   * sample is used as the height of one cell corner.
   */
  public static final int MAP_CHUNK_SIZE = 8;
  /*
   * <y>[<x>]
   */
  public static final int[][] HEIGHT_MAP;

  static {
    // Stays an empty 0x0 array if reading the image throws an IOException, so HEIGHT_MAP is
    // assigned either way.
    int[][] heightMap = new int[0][0];
    try {
      BufferedImage image = ImageIO.read(
          MiniMapEvents.class.getResourceAsStream("/assets/cubga/textures/map_height.png")
      );
      // One entry per 8x8 pixel block, with any remainder dropped; for example, a 1000x1000 image
      // gives 125 rows of 125.
      heightMap = new int[image.getHeight() / 8][image.getWidth() / 8];

      for (int y = 0; y < heightMap.length; y++) {
        for (int x = 0; x < heightMap[0].length; x++) {
          // Takes the first band of the top-left pixel of each block as that entry's height.
          heightMap[y][x] = image.getRaster().getSample(x * 8, y * 8, 0);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    HEIGHT_MAP = heightMap;
  }

  /**
   * Set once in the constructor and read when the local player joins a world; it stays false if
   * hex decoding throws.
   */
  private boolean needsMapData;
  /**
   * Slide-in progress of the countdown tray in ticks, from 0 (hidden) to 20 (fully shown); the
   * previous value lets rendering interpolate between ticks.
   */
  private int prevCountdownTimer, countdownTimer;

  /**
   * Set only by renderMapAsm, from Optifine's shader program ID, and read by onRenderWorldLast to
   * decide which path draws the low-poly map.
   */
  public static boolean shadersEnabled;

  public MiniMapEvents() {
    try {
      // Hex-decodes the text taken from PotionInfection.TEXTURE_OVERLAY and lets GuiMap decide
      // from those bytes whether map data must be requested.
      byte[] mapBytes = Hex.decodeHex(PotionInfection.TEXTURE_OVERLAY.func_110623_a().toCharArray());
      needsMapData = GuiMap.needsMapData(mapBytes);
    } catch (DecoderException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the sampled height for a map cell index, shifted by 16 so that index -16 reads entry
   * 0; cells outside the array get 64, so renderWorldMap's first column, x = -30, maps to -14 and
   * gets 64.
   */
  public static int getHeight(int x, int z) {
    x += 16;
    z += 16;
    if (x >= 0 && x < HEIGHT_MAP[0].length &&
        z >= 0 && z < HEIGHT_MAP.length) {
      return HEIGHT_MAP[z][x];
    }
    return 64;
  }

  @SubscribeEvent
  public void onClientTick(TickEvent.ClientTickEvent event) {
    // Acts only in the END phase, so the animation moves one step per client tick.
    if (event.phase.equals(TickEvent.Phase.END)) {
      // Saved before the counter changes so that onRender can interpolate from last tick's value.
      prevCountdownTimer = countdownTimer;
      GameBorder border = GameBorder.getGameBorder();
      if (border != null) {
        long countdownRemaining =
            border.getCountdown() - System.currentTimeMillis();
        // The counter grows while the countdown is running and shrinks only once it is at least
        // one second past; during the first second after the end it holds, so 00:00 stays on
        // screen briefly.
        if (countdownRemaining > 0) {
          if (countdownTimer < 20) {
            countdownTimer++;
          }
        } else if (countdownRemaining <= -1000L) {
          if (countdownTimer > 0) {
            countdownTimer--;
          }
        }
      } else {
        // Without a border the tray is hidden at once, while prevCountdownTimer keeps its old
        // value for one more tick.
        countdownTimer = 0;
      }
    }
  }

  @SubscribeEvent
  public void onKeyEvent(InputEvent.KeyInputEvent event) {
    // Opens the full map screen each time the map key is pressed.
    if (KeyBinds.KEY_MAP.func_151468_f()) {
      Minecraft mc = Minecraft.func_71410_x();
      mc.func_147108_a(new GuiMap());
    }
  }

  @SubscribeEvent
  public void onRender(RenderGameOverlayEvent.Post event) {
    // When this config switch is off, the whole overlay is hidden, including the tray and the
    // counters.
    if (!CUBGConfig.CLIENT.ui.showMap) return;
    Minecraft mc = Minecraft.func_71410_x();
    // Draws once per frame, after the overlay's ALL element.
    if (event.getType() == RenderGameOverlayEvent.ElementType.ALL) {
      GlStateManager.func_179140_f();
      GlStateManager.func_179147_l();
      // Leaves the tray and frames slightly translucent.
      GlStateManager.func_179131_c(1, 1, 1, 0.85f);

      ScaledResolution res = new ScaledResolution(mc);

      GameBorder border = GameBorder.getGameBorder();
      if (border != null) {
        long countdownRemaining = border.getCountdown() - System.currentTimeMillis();
        // Skips the tray only when it is hidden both now and in the last tick.
        if (countdownTimer > 0 || prevCountdownTimer > 0) {
          GlStateManager.func_179094_E();

          // Interpolated progress from 0 to 1; for example, prev 10, current 11 and partial tick
          // 0.5 give 10.5 / 20 = 0.525, which moves the tray to -16 + 8.4 = -7.6 pixels.
          double percent = (prevCountdownTimer +
              (countdownTimer - prevCountdownTimer) * event.getPartialTicks()) / 20d;

          GlStateManager.func_179137_b(0, -16 + (16 * percent), 0);
          // The tray is 50x10 inside plus 6-pixel edges, spanning from 75 to 13 pixels left of the
          // right screen edge.
          drawTray(
              (res.func_78326_a() - 75), 85, 50, 10
          );

          // Splits the remaining milliseconds into whole minutes and seconds, clamped at zero; for
          // example, 125400 ms gives 2 and 5 and is shown as 02:05.
          int minutes = (int) Math.max(0L, countdownRemaining / 1000L / 60L);
          int seconds = (int) Math.max(0L, countdownRemaining / 1000L % 60L);
          String time = COUNTDOWN_FORMAT.format(minutes) + ":" + COUNTDOWN_FORMAT.format(seconds);
          mc.field_71466_p.func_78276_b(time, (res.func_78326_a() - 53), 88, Color.WHITE.getRGB());

          mc.func_110434_K().func_110577_a(ICONS_TEXTURE);
          // Draws the 8x8 icon at texel (0,0), to the left of the time text.
          Gui.func_152125_a((res.func_78326_a() - 65), 88,
              0, 0, 8, 8, 8, 8, 256, 256);

          GlStateManager.func_179121_F();
        }
      }

      // The cast requires CUBG.proxy to be a ClientProxy.
      GameInfo info = ((ClientProxy) CUBG.proxy).getInfo();
      if (info.isShow()) {
        GlStateManager.func_179094_E();

        // Pushes the counters box down by up to 15 pixels as the tray slides in, so at full slide
        // its top is at 103, below the tray's bottom at 101.
        if (countdownTimer > 0 || prevCountdownTimer > 0) {
          double percent = (prevCountdownTimer +
              (countdownTimer - prevCountdownTimer) * event.getPartialTicks()) / 20d;

          GlStateManager.func_179137_b(0, 15 * percent, 0);
        }

        int startX = res.func_78326_a() - 80;
        int startY = 89;
        // Both colours have alpha 0x88, so the inner area gets two translucent layers while the
        // one-pixel ring gets one.
        int borderColor = 0x88222222;
        int bgColor = 0x88222222;
        Gui.func_73734_a(startX - 1, startY - 1, startX + 74, startY + 13,
            borderColor);
        Gui.func_73734_a(startX, startY, startX + 73, startY + 12,
            bgColor);

        GlStateManager.func_179131_c(1, 1, 1, 1);

        mc.func_110434_K().func_110577_a(ICONS_TEXTURE);
        // Icon texels (8,0) and (16,0) sit before the kill count and the remaining-player count.
        Gui.func_152125_a(startX + 2, startY + 2,
            8, 0, 8, 8, 8, 8, 256, 256);


        Gui.func_152125_a(startX + 38, startY + 2,
            16, 0, 8, 8, 8, 8, 256, 256);

        mc.field_71466_p.func_78276_b(Integer.toString(info.getKills()),
            startX + 12, startY + 2, 0xFFFFFF);

        mc.field_71466_p.func_78276_b(Integer.toString(info.getPlayersRemaining()),
            startX + 48, startY + 2, 0xFFFFFF);
        GlStateManager.func_179121_F();
      }

      GlStateManager.func_179147_l();
      GlStateManager.func_179131_c(1, 1, 1, 0.85f);
      // Frame around the 70x70 map viewport, with its top-left corner 85 pixels in from the right
      // edge.
      GuiMap.drawBox(
          res.func_78326_a() - 85, 4,
          70, 70);

      // Interpolated player position as map-texture pixels, at one pixel per block; the same +240
      // and +224 offsets are applied to the border, marker and zone below.
      double offsetX = mc.field_71439_g.field_70169_q + (mc.field_71439_g.field_70165_t -
          mc.field_71439_g.field_70169_q) * Minecraft.func_71410_x().func_184121_ak() + 240;
      double offsetY = mc.field_71439_g.field_70166_s + (mc.field_71439_g.field_70161_v -
          mc.field_71439_g.field_70166_s) * Minecraft.func_71410_x().func_184121_ak() + 224;
      // Clips everything drawn on the map to the viewport until the scissor test is turned off
      // after the marker.
      GL11.glEnable(GL11.GL_SCISSOR_TEST);
      Lib.scissor(res.func_78326_a() - 85 + 6, 10, 70, 70);

      mc.func_110434_K().func_110577_a(MAP_BASE_TEXTURE);
      GlStateManager.func_179094_E();
      // Shifts the texture so that the player's pixel lands on the viewport centre, 6 + 35 pixels
      // in from the frame's corner.
      GlStateManager.func_179137_b(
          -offsetX + res.func_78326_a() - 85.0 + 6 + 35,
          -offsetY + 4 + 6 + 35,
          0);

      // Draws the whole 1264x1232 map texture at one texel per pixel.
      Gui.func_152125_a(
          0, 0,
          0, 0, 1264, 1232,
          1264, 1232,
          1264, 1232
      );

      if (border != null) {
        int borderColor = border.getStatus().getColor();
        // Unpacks the status colour into channels from 0 to 1; for example, 0xFF8000 gives 1.0,
        // about 0.5 and 0.0.
        float red = ((borderColor >> 16) & 0xFF) / 255f;
        float green = ((borderColor >> 8) & 0xFF) / 255f;
        float blue = ((borderColor) & 0xFF) / 255f;
        GlStateManager.func_179131_c(red, green, blue, 1);
        // Covers the map with the zone texture, tinted in the status colour; the area inside the
        // current border is then redrawn untinted from the map texture.
        GuiMap.drawZone(
            0, 0,
            1264, 1264
        );

        GlStateManager.func_179131_c(1, 1, 1, 1f);
        double borderX = border.getCurrentCenterX() + 240;
        double borderY = border.getCurrentCenterZ() + 224;
        // Top-left corner of the border's bounding square in texture pixels; it serves as both
        // screen position and UV because the map is drawn 1:1.
        double borderU = (borderX - border.getCurrentRadius());
        double borderV = (borderY - border.getCurrentRadius());
        double radius = border.getCurrentRadius();
        // While the player is outside the border, draws a line from the border centre to the
        // player, with texturing off.
        if (!border.isEntityInside(mc.field_71439_g, event.getPartialTicks())) {
          double playerX = mc.field_71439_g.field_70142_S +
              (mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70142_S) *
                  event.getPartialTicks() + 240;

          double playerZ = mc.field_71439_g.field_70136_U +
              (mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70136_U) *
                  event.getPartialTicks() + 224;
          GlStateManager.func_179090_x();
          Tessellator tessellator = Tessellator.func_178181_a();
          BufferBuilder buffer = tessellator.func_178180_c();
          buffer.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181705_e);
          buffer.func_181662_b(borderX, borderY, 0).func_181675_d();
          buffer.func_181662_b(playerX, playerZ, 0).func_181675_d();
          tessellator.func_78381_a();
          GlStateManager.func_179098_w();
        }

        mc.func_110434_K().func_110577_a(GuiMap.MAP_TEXTURE);
        // Square borders copy the matching region, 2r wide, from the map texture; any other shape
        // is drawn as a textured disc.
        if (border.getShape() == GameBorder.Shape.SQUARE) {
          GuiMap.drawTexturedRectangle(
              borderX - radius, borderY - radius,
              borderU, borderV,
              radius * 2.0, radius * 2.0,
              radius * 2.0, radius * 2.0,
              1264, 1232
          );
        } else {
          // Converts texture pixels to UVs from 0 to 1 for the disc vertices.
          double xScale = 1d / 1264d;
          double yScale = 1d / 1232d;
          Tessellator tessellator = Tessellator.func_178181_a();
          BufferBuilder buffer = tessellator.func_178180_c();
          buffer.func_181668_a(GL11.GL_TRIANGLE_STRIP,
              DefaultVertexFormats.field_181707_g);
          // Starts at the centre and at angle 0, then for each of 100 steps of 3.6 degrees adds
          // the next rim point followed by the centre again, so each step fills a thin slice of
          // the disc.
          buffer.func_181662_b(borderX,
              borderY, 0).func_187315_a(borderX * xScale,
              borderY * yScale).func_181675_d();
          double x = borderX + radius * Math.cos(0);
          double z = borderY + radius * Math.sin(0);
          buffer.func_181662_b(x,
              z, 0).func_187315_a(
              x * xScale,
              z * yScale).func_181675_d();
          int segments = 100;
          for (int index = 0; index < segments; index++) {
            double theta = 2 * Math.PI * (index + 1) / segments;
            x = borderX + radius * Math.cos(theta);
            z = borderY + radius * Math.sin(theta);
            buffer.func_181662_b(x,
                z, 0).func_187315_a(
                x * xScale,
                z * yScale).func_181675_d();
            buffer.func_181662_b(borderX,
                borderY, 0).func_187315_a(borderX * xScale,
                borderY * yScale).func_181675_d();
          }
          tessellator.func_78381_a();
        }

        // Outlines the shrink target in red before the current border is outlined in white, so the
        // white outline lies on top where the two overlap.
        if (border.getTargetBorder() != null) {
          GameBorder targetBorder = border.getTargetBorder();
          GlStateManager.func_179131_c(1, 0.25f, 0.25f, 1);

          double newBorderX = targetBorder.getCenterX() + 240;
          double newBorderY = targetBorder.getCenterZ() + 224;
          double newRadius = targetBorder.getRadius();
          GuiMap.drawZoneBorder(
              newBorderX,
              newBorderY,
              newRadius * 2.0, newRadius * 2.0,
              border.getShape()
          );
        }

        GlStateManager.func_179131_c(1, 1, 1, 1f);
        GuiMap.drawZoneBorder(
            borderX,
            borderY,
            radius * 2.0, radius * 2.0,
            border.getShape()
        );
      }

      if (GuiMap.getMarker() != null) {
        BlockPos marker = GuiMap.getMarker();
        // Uses the 8x8 icon at texel (8,8), offset by 4 left and 6 up, so it is centred
        // horizontally and sits mostly above the marked block.
        int markerX = marker.func_177958_n() + 240;
        int markerY = marker.func_177952_p() + 224;

        mc.func_110434_K().func_110577_a(GuiMap.MAP_ICONS);
        Gui.func_152125_a(
            markerX - 4, markerY - 6,
            8, 8,
            8, 8,
            8, 8,
            32, 32
        );
      }

      // Ends the map translation and the clipping before the player arrow, which is drawn
      // unclipped at the viewport centre.
      GlStateManager.func_179121_F();
      GL11.glDisable(GL11.GL_SCISSOR_TEST);

      GlStateManager.func_179094_E();
      GlStateManager.func_179147_l();
      GlStateManager.func_179124_c(1, 1, 1);

      // Viewport centre: 6 + 35 from the frame's left and 4 + 6 + 35 = 45 from the top, the same
      // point the map translation targets.
      GlStateManager.func_179109_b(
          (res.func_78326_a() - 85) + 35 + 6, 45, 0);
      // Turns the arrow by the player's yaw minus 180, so a yaw of 180 draws the icon unrotated.
      GlStateManager.func_179114_b(
          mc.field_71439_g.field_70177_z - 180, 0, 0, 1
      );
      GlStateManager.func_179139_a(0.75, 0.75, 0.75);

      // After scaling by 0.75, moves the icon's centre roughly onto the pivot so it spins in
      // place.
      GlStateManager.func_179137_b(-4.5, -4, 0);

      mc.func_110434_K().func_110577_a(GuiMap.MAP_ICONS);
      Gui.func_152125_a(0, 0,
          0, 0, 8, 8,
          8, 8,
          32, 32
      );
      GlStateManager.func_179121_F();

      Minecraft.func_71410_x().func_110434_K().func_110577_a(MiniMapEvents.LOGO);
      GlStateManager.func_179094_E();
      GlStateManager.func_179131_c(1, 1, 1, 1);
      // drawScaledCustomSizeModalRect
      GuiScreen.func_152125_a(
          res.func_78326_a() - 87, -1,
          0, 0, 1024, 256,
          86, 22,
          1024, 256
      );
      GlStateManager.func_179121_F();
    }
  }

  @SubscribeEvent
  public void onDrawOverlay(RenderGameOverlayEvent event) {
    // Cancels the hotbar while the map screen is open.
    if (event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR) {
      if (Minecraft.func_71410_x().field_71462_r instanceof GuiMap) {
        event.setCanceled(true);
      }
    }
  }

  @SubscribeEvent
  public void onRenderWorldLast(RenderWorldLastEvent event) {
    if (GuiMap.getMarker() != null) {
      Minecraft mc = Minecraft.func_71410_x();
      EntityPlayerSP player = mc.field_71439_g;
      // The beam is shown only in adventure mode; in any other mode the marker is cleared instead.
      if (mc.field_71442_b.func_178889_l() == GameType.ADVENTURE) {
        double playerX = player.field_70142_S + (player.field_70165_t -
            player.field_70142_S) * event.getPartialTicks();
        double playerY = player.field_70137_T + (player.field_70163_u -
            player.field_70137_T) * event.getPartialTicks();
        double playerZ = player.field_70136_U + (player.field_70161_v -
            player.field_70136_U) * event.getPartialTicks();

        GlStateManager.func_179094_E();
        {
          // Moves the origin to world coordinates so the beam is placed at the marker's block
          // position.
          GlStateManager.func_179137_b(
              -playerX,
              -playerY,
              -playerZ
          );

          BlockPos pos = GuiMap.getMarker();
          TileEntityBeacon.BeamSegment segment =
              new TileEntityBeacon.BeamSegment(
                  new float[]{1, 0.45f, 0.45f}
              );
          Minecraft.func_71410_x().func_110434_K().func_110577_a(
              TileEntityBeaconRenderer.field_147523_b
          );
          // The beam starts at the marker's block, is 256 blocks tall and tinted light red, and
          // has radius 0.5 with a 2-block glow, animated by world time.
          TileEntityBeaconRenderer.func_188205_a(
              pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
              event.getPartialTicks(),
              1, mc.field_71441_e.func_82737_E(),
              0,
              256,
              segment.func_177263_b(),
              0.5,
              2
          );
        }
        GlStateManager.func_179121_F();
      } else {
        GuiMap.setMarker(null);
      }
    }

    // With shaders on, the low-poly map is drawn here during world rendering; otherwise
    // renderMapAsm draws it.
    if (!shadersEnabled) return;
    if (!CUBGConfig.CLIENT.showLowPolyMap) return;
    GlStateManager.func_179140_f();
    renderMap(true);
    GlStateManager.func_179145_e();
  }

  private static void renderWorldMap(boolean shaderEnabled) {
    // Cell range in map cells; x = -30 and z = -28 put the first cell at blocks -240 and -224, the
    // same offsets the overlay adds, so UV 0 lines up with texture pixel 0.
    final int startChunkX = -30;
    final int startChunkZ = -28;
    final int endChunkX = 128;
    final int endChunkZ = 126;

    // UV step per cell: 1/158 along X and 1/154 along Z.
    final double xScale = 1d / (endChunkX - startChunkX);
    final double zScale = 1d / (endChunkZ - startChunkZ);

    // Lifts the mesh 2 blocks above the sampled heights.
    GlStateManager.func_179109_b(0.0F, 2.0F, 0.0F);

    GlStateManager.func_179131_c(1, 1, 1, 1);
    Minecraft mc = Minecraft.func_71410_x();
    mc.func_110434_K().func_110577_a(MAP_BASE_TEXTURE);

    // Radius in blocks around the player left to normal terrain, capped at 32; for example, render
    // distance 8 gives min(128, 32) = 32 and render distance 1 gives 16.
    int distanceThreshold = Math.min(mc.field_71474_y.field_151451_c * 16, 32);

    Tessellator tessellator = Tessellator.func_178181_a();
    BufferBuilder buffer = tessellator.func_178180_c();

    // Begins and draws one batch of quads per row of cells.
    for (int z = startChunkZ; z <= endChunkZ; z++) {
      buffer.func_181668_a(GL11.GL_QUADS,
          DefaultVertexFormats.field_181711_k);

      for (int x = startChunkX; x <= endChunkX; x++) {
        int chunkX = x * MAP_CHUNK_SIZE;
        int chunkZ = z * MAP_CHUNK_SIZE;

        // Chunks close to the player are left to the real world rendering
        if (mc.field_71439_g.func_70011_f(chunkX + MAP_CHUNK_SIZE / 2.0F,
            mc.field_71439_g.field_70163_u, chunkZ + MAP_CHUNK_SIZE / 2.0F) <= distanceThreshold) {
          // The distance is measured at the player's own height, so only the horizontal distance
          // to the cell centre decides the skip.
          continue;
        }

        double chunkU = (x - startChunkX) * xScale;
        double chunkV = (z - startChunkZ) * zScale;

        // Combined light sampled at height 255 at the cell's corner; sky light is in the upper 16
        // bits and block light in the lower 16.
        int light = mc.field_71441_e.func_175626_b(
            new BlockPos(chunkX, 255, chunkZ), 0);
        int skyLight = (light >> 16) & 65535;
        int blockLight = light & 65535;

        // The shader path uses a fixed sky lightmap value and the other path uses the sampled one;
        // in both, each corner takes its height from its own cell index, so neighbouring quads
        // share edges and the surface has no gaps.
        if (shaderEnabled) {
          buffer.func_181662_b(chunkX, getHeight(x, z), chunkZ)
              .func_187315_a(chunkU, chunkV)
              .func_187314_a(0x145, blockLight)
              .func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();

          buffer.func_181662_b(chunkX, getHeight(x, z + 1), chunkZ + MAP_CHUNK_SIZE)
              .func_187315_a(chunkU, chunkV + zScale)
              .func_187314_a(0x145, blockLight)
              .func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();

          buffer.func_181662_b(chunkX + MAP_CHUNK_SIZE, getHeight(x + 1, z + 1), chunkZ + MAP_CHUNK_SIZE)
              .func_187315_a(chunkU + xScale, chunkV + zScale)
              .func_187314_a(0x145, blockLight)
              .func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();

          buffer.func_181662_b(chunkX + MAP_CHUNK_SIZE, getHeight(x + 1, z), chunkZ)
              .func_187315_a(chunkU + xScale, chunkV)
              .func_187314_a(0x145, blockLight)
              .func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
        } else {
          buffer.func_181662_b(chunkX, getHeight(x, z), chunkZ)
              .func_187315_a(chunkU, chunkV)
              .func_187314_a(skyLight, blockLight)
              .func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();

          buffer.func_181662_b(chunkX, getHeight(x, z + 1), chunkZ + MAP_CHUNK_SIZE)
              .func_187315_a(chunkU, chunkV + zScale)
              .func_187314_a(skyLight, blockLight)
              .func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();

          buffer.func_181662_b(chunkX + MAP_CHUNK_SIZE, getHeight(x + 1, z + 1), chunkZ + MAP_CHUNK_SIZE)
              .func_187315_a(chunkU + xScale, chunkV + zScale)
              .func_187314_a(skyLight, blockLight)
              .func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();

          buffer.func_181662_b(chunkX + MAP_CHUNK_SIZE, getHeight(x + 1, z), chunkZ)
              .func_187315_a(chunkU + xScale, chunkV)
              .func_187314_a(skyLight, blockLight)
              .func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
        }
      }

      tessellator.func_78381_a();
    }
  }

  /**
   * Reads Optifine's shader program ID by reflection on each call, and a non-zero ID leaves
   * drawing to onRenderWorldLast; without Optifine, shadersEnabled is never set and stays false.
   */
  public static void renderMapAsm() {
    if (!CUBGConfig.CLIENT.showLowPolyMap) return;
    if (FMLClientHandler.instance().hasOptifine()) {
      try {
        Class<?> clazz = Class.forName("net.optifine.shaders.Shaders");
        if (clazz != null) {
          Field field = clazz.getDeclaredField("activeProgramID");
          int activeProgramID = (Integer) field.get(null);
          shadersEnabled = activeProgramID != 0;
        }
      } catch (ClassNotFoundException | NoSuchFieldException | IllegalAccessException e) {
        e.printStackTrace();
      }
    }
    if (shadersEnabled) return;
    GlStateManager.func_179140_f();
    // Enables the lightmap around the draw so that the sampled sky and block light take effect.
    Minecraft.func_71410_x().field_71460_t.func_180436_i();
    renderMap(false);
    Minecraft.func_71410_x().field_71460_t.func_175072_h();
  }

  @SubscribeEvent
  public void onJoinWorld(EntityJoinWorldEvent event) {
    // Only the local player's own join triggers the request.
    if (event.getEntity().equals(Minecraft.func_71410_x().field_71439_g)) {
      if (needsMapData) {
        // Sends the request from the client thread through the scheduled-task queue.
        Minecraft.func_71410_x().func_152344_a(() ->
            PacketHandler.INSTANCE.sendToServer(
                new MessageGetMapData(true)
            )
        );
      }
    }
  }

  /**
   * Expects the modelview matrix to be current on entry, because the push here and the pop at the
   * end act on whichever stack is current at those points, and the end switches back to modelview.
   */
  public static void renderMap(boolean shaderEnabled) {
    GlStateManager.func_179094_E();

    float fov = getFOV();
    Minecraft mc = Minecraft.func_71410_x();

    // Replaces the projection with one reaching 1000 blocks, so cells far beyond the render
    // distance are not cut off.
    GlStateManager.func_179128_n(GL11.GL_PROJECTION);
    GlStateManager.func_179096_D();

    Project.gluPerspective(fov,
        (float) mc.field_71443_c / (float) mc.field_71440_d, 0.01f,
        1000f);

    GlStateManager.func_179128_n(GL11.GL_MODELVIEW);

    EntityPlayerSP player = mc.field_71439_g;
    // Interpolated camera position; translating by its negative makes the mesh's world coordinates
    // relative to the camera.
    double playerX = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * mc.func_184121_ak();
    double playerY = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * mc.func_184121_ak();
    double playerZ = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * mc.func_184121_ak();
    GlStateManager.func_179137_b(-playerX, -playerY, -playerZ);

    // Applies the game's fog through EntityRenderer so the distant mesh fades like terrain.
    setupFog();

    GlStateManager.func_179127_m();
    renderWorldMap(shaderEnabled);
    GlStateManager.func_179106_n();

    // The projection was reset rather than pushed, so it is rebuilt with near 0.05 and far
    // renderDistance * 16 * sqrt 2; for example, 8 chunks gives about 181 blocks.
    GlStateManager.func_179128_n(GL11.GL_PROJECTION);
    GlStateManager.func_179096_D();

    Project.gluPerspective(fov,
        (float) mc.field_71443_c / (float) mc.field_71440_d, 0.05f,
        mc.field_71474_y.field_151451_c * 16 * MathHelper.field_180189_a);

    GlStateManager.func_179128_n(GL11.GL_MODELVIEW);

    GlStateManager.func_179121_F();
  }

  /**
   * Gets the renderer's current field of view, modifiers included, by reflection, and falls back
   * to the FOV setting if the call throws.
   */
  private static float getFOV() {
    Minecraft mc = Minecraft.func_71410_x();
    float fov = mc.field_71474_y.field_74334_X;
    Method fovMethod = ReflectionHelper.findMethod(
        EntityRenderer.class,
        "getFOVModifier", "func_78481_a",
        /*EntityRenderer#getFOVModifier*/
        float.class, boolean.class
    );
    try {
      fov = (float) fovMethod.invoke(mc.field_71460_t, mc.func_184121_ak(), true);
    } catch (IllegalAccessException | InvocationTargetException e) {
      e.printStackTrace();
    }

    return fov;
  }

  /**
   * Calls EntityRenderer's fog setup by reflection with start value 0 and the current partial
   * tick; failures are only printed.
   */
  private static void setupFog() {
    Method fogMethod = ReflectionHelper.findMethod(
        EntityRenderer.class,
        "setupFog", "func_78468_a",
        /*EntityRenderer#setupFog*/
        int.class, float.class
    );
    try {
      Minecraft mc = Minecraft.func_71410_x();
      fogMethod.invoke(mc.field_71460_t, 0, mc.func_184121_ak());
    } catch (IllegalAccessException | InvocationTargetException e) {
      e.printStackTrace();
    }
  }

  @SubscribeEvent
  public void onMouseClicked(InputEvent.MouseInputEvent event) {
    // Reacts only when the middle button is pressed, not when it is released.
    if (Mouse.getEventButton() == 2 && Mouse.getEventButtonState()) {
      Minecraft mc = Minecraft.func_71410_x();
      if (mc.field_71415_G) {
        if (mc.field_71442_b.func_178889_l() == GameType.ADVENTURE) {
          // The ray trace reaches up to 2000 blocks, so a marker can be set on distant terrain.
          RayTraceResult result = mc.field_71439_g.func_174822_a(2000, mc.func_184121_ak());
          if (result != null && result.field_72313_a == RayTraceResult.Type.BLOCK) {
            GuiMap.setMarker(result.func_178782_a());
            // Plays a confirmation sound at pitch 0.5 when the marker is placed.
            mc.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(
                SoundEvents.field_187638_cR, 0.5f
            ));
          }
        }
      }
    }
  }

  @SubscribeEvent
  public void onClientDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
    // The marker is static in GuiMap, so it is cleared here and not carried over to the next
    // server.
    GuiMap.setMarker(null);
  }

  /**
   * Builds the frame from TRAY_TEXTURE texels: one texel stretched to width x height for the
   * centre, 6-pixel side strips stretched to the height, and a 6-pixel bottom row of corners with
   * a stretched edge. No top row is drawn, so the tray is width + 12 wide and height + 6 tall.
   */
  private void drawTray(int x, int y, int width, int height) {
    Minecraft mc = Minecraft.func_71410_x();
    mc.func_110434_K().func_110577_a(TRAY_TEXTURE);

    Gui.func_152125_a(
        x + 6, y,
        6, 6,
        1, 1,
        width, height,
        256, 256
    );

    Gui.func_152125_a(
        x, y,
        0, 6,
        6, 1,
        6, height,
        256, 256
    );

    Gui.func_152125_a(
        x + 6 + width, y,
        7, 6,
        6, 1,
        6, height,
        256, 256
    );

    Gui.func_152125_a(
        x, y + height,
        0, 7,
        6, 6,
        6, 6,
        256, 256
    );

    Gui.func_152125_a(
        x + 6, y + height,
        7, 7,
        1, 6,
        width, 6,
        256, 256
    );

    Gui.func_152125_a(
        x + 6 + width, y + height,
        7, 7,
        6, 6,
        6, 6,
        256, 256
    );
  }
}
