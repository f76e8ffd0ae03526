/*
 * Checks the minimap, the zone countdown tray and the match info as the overlay draws them from
 * what GameServer sends. reset puts config, marker, border, info and player into one known state
 * before each test. Each test then sends a border or info, runs ticks and renders one frame. It
 * picks Drawn records by kind, texture and args with one, which demands exactly one match, or with
 * all. Screen numbers follow the 854x480 window at GUI scale 2, so 427 is the scaled width.
 */
package com.jalraro.cubga.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalraro.cubga.CUBGConfig;
import com.jalraro.cubga.client.gui.GuiMap;
import com.jalraro.cubga.common.GameBorder;
import com.jalraro.cubga.common.GameInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import org.junit.Before;
import org.junit.Test;
import standin.Drawn;
import standin.GameServer;
import standin.InGame;

/** The minimap, the zone countdown tray and the match info, from the server's messages. */
public class MiniMapTest extends InGame {
    private static final ResourceLocation ZONE = new ResourceLocation("cubga", "textures/gui/map_zone.png");
    private static final ResourceLocation TRAY = new ResourceLocation("cubga", "textures/gui/tray.png");
    private static final ResourceLocation LOGO = new ResourceLocation("cubga", "textures/gui/logo.png");

    @Before
    public void reset() {
        // Tests may run in any order and showMapOffDrawsNothingOfTheMinimap turns the map off, so
        // every test starts with the map shown and the low-poly map off.
        CUBGConfig.CLIENT.ui.showMap = true;
        CUBGConfig.CLIENT.showLowPolyMap = false;
        GuiMap.setMarker(null);
        // A null border, and a GameInfo whose first argument is false, clear the zone, tray and
        // match info an earlier test left behind.
        GameServer.sendBorder(null);
        GameServer.sendInfo(new GameInfo(false, 0, 0));
        // The tray test below finds the tray still drawn 20 ticks after its countdown ends and
        // gone on the 21st, so 21 ticks let any tray slide left from an earlier test finish before
        // the player is placed.
        ticks(21);
        // The player moves from (90, 40) to (100, 50) this tick, facing yaw 90.
        EntityPlayerSP player = mc.field_71439_g;
        player.field_70142_S = player.field_70169_q = 90;
        player.field_70136_U = player.field_70166_s = 40;
        player.field_70165_t = 100;
        player.field_70161_v = 50;
        // Yaw 90 is what the arrow check in the first test turns into a rotation of 90 - 180 = -90
        // degrees.
        player.field_70177_z = 90;
    }

    /**
     * The zone is SHRINKING, centred on (0, 0), and its countdown runs from now to now +
     * countdownFromNow, with a WAITING target of radius 20 at (10, 10). With 1_000_000 ms the zone
     * has barely moved by frame time, so the tests treat it as the given radius at the origin. A
     * negative countdown gives a zone whose end has already passed.
     */
    private static GameBorder border(GameBorder.Shape shape, double radius, long countdownFromNow) {
        long now = System.currentTimeMillis();
        return new GameBorder(0, 0, radius, shape, GameBorder.Status.SHRINKING, now, now + countdownFromNow,
                new GameBorder(10, 10, 20, shape, GameBorder.Status.WAITING, 0, 0, null));
    }

    @Test
    public void minimapFollowsThePlayerAndDrawsACircleZoneTheyAreOutside() {
        // The player's interpolated position (95, 45) is about 105.1 from the origin (sqrt(9025 +
        // 2025)), beyond radius 50, so they are outside the circle.
        GameServer.sendBorder(border(GameBorder.Shape.CIRCLE, 50, 1_000_000));
        // Only the marker's x and z reach the map; the marker check below expects 5 and 6 shifted
        // by the map offset.
        GuiMap.setMarker(new BlockPos(5, 64, 6));
        // Partial ticks 0.5 put the player halfway between the two positions set in reset, at (95,
        // 45).
        List<Drawn> drawn = frame(0.5f);

        // The player's interpolated map pixel (95 + 240, 45 + 224) lands at the box centre (383, 45).
        Drawn map = one(drawn, with("rect", MiniMapEvents.MAP_BASE_TEXTURE));
        // The map's inside spans GUI x 348 to 418 and y 10 to 80 (see the scissor below), whose
        // centre is (383, 45), written here as 427 - 85 + 41.
        assertArrayEquals(new double[]{427 - 85 + 41, 45}, map.screen(335, 269), 1e-3);
        // Clipped to the box's 70x70 inside at GUI scale 2, y counted from the window's bottom.
        assertArrayEquals(new int[]{(427 - 79) * 2, 480 - 80 * 2, 140, 140}, map.scissor);

        Drawn zone = one(drawn, d -> with("draw", ZONE).test(d) && d.args[0] == 7);
        // RGBA colour, with green 0x88 / 255 ≈ 0.533.
        assertArrayEquals(new float[]{1, 0x88 / 255f, 0, 1}, zone.color, 1e-3f);
        Drawn inside = one(drawn, d -> with("draw", GuiMap.MAP_TEXTURE).test(d) && d.args[0] == 5);
        assertEquals(202, inside.vertices.size());
        // The first of the 202 vertices of the circle's inside sits at x 240: the zone centre x 0
        // shifted by the same 240 as the player's map pixel.
        assertEquals(240, inside.vertices.get(0)[0], 0.01);

        Drawn line = one(drawn, d -> d.what.equals("draw") && d.args[0] == 1);
        // The line's second vertex is the player's map pixel (335, 269), followed by zeros.
        assertArrayEquals(new double[]{335, 269, 0, 0, 0, 0, 0}, line.vertices.get(1), 1e-6);
        List<Drawn> outlines = all(drawn, d -> d.what.equals("draw") && d.args[0] == 2);
        assertEquals(2, outlines.size());
        assertArrayEquals(new float[]{1, 0.25f, 0.25f, 1}, outlines.get(0).color, 1e-3f);
        // The first outline is the red target: its centre x 10 shifted to 250 on the map, plus its
        // radius 20, gives 270.
        assertEquals(250 + 20, outlines.get(0).vertices.get(0)[0], 1e-6);

        // The marker icon (args[2] of 8) is placed at 5 + 240 - 4 = 241 and 6 + 224 - 6 = 224,
        // matched exactly.
        assertArrayEquals(new double[]{5 + 240 - 4, 6 + 224 - 6}, Arrays.copyOf(one(drawn, d -> with("rect", GuiMap.MAP_ICONS).test(d)
                && d.args[2] == 8).args, 2), 0);
        Drawn arrow = one(drawn, d -> with("rect", GuiMap.MAP_ICONS).test(d) && d.args[2] == 0);
        // matrix[0] and matrix[1] are the first column of the arrow's transform, as matrix[12] and
        // [13] hold the translation elsewhere. So atan2 of them gives its rotation: yaw 90 minus
        // 180, which is -90 degrees.
        assertEquals(90 - 180, Math.toDegrees(Math.atan2(arrow.matrix[1], arrow.matrix[0])), 1e-3);
        one(drawn, with("rect", LOGO));
    }

    @Test
    public void squareZoneWithThePlayerInsideIsRedrawnAsOneRectangleAndHasNoLine() {
        // Radius 100 holds the player at (95, 45) inside the square, since |95| and |45| are both
        // at most 100.
        GameServer.sendBorder(border(GameBorder.Shape.SQUARE, 100, 1_000_000));
        List<Drawn> drawn = frame(0.5f);

        Drawn inside = one(drawn, d -> with("draw", GuiMap.MAP_TEXTURE).test(d) && d.args[0] == 7);
        // The fourth corner is (-100 + 240, -100 + 224) = (140, 124), with u and v being that map
        // pixel divided by 1264 and by 1232.
        assertArrayEquals(new double[]{240 - 100, 224 - 100, 0, 140 / 1264d, 124 / 1232d, 0, 0}, inside.vertices.get(3), 1e-3);
        // With the player inside the zone, no line is drawn.
        assertTrue(all(drawn, d -> d.what.equals("draw") && d.args[0] == 1).isEmpty());
    }

    @Test
    public void showMapOffDrawsNothingOfTheMinimap() {
        GameServer.sendBorder(border(GameBorder.Shape.SQUARE, 100, 1_000_000));
        // The border and match info are sent and given 20 ticks, so the tray and info would show;
        // turning the map off must hide them too, leaving only the hotbar.
        GameServer.sendInfo(new GameInfo(true, 3, 57));
        ticks(20);
        CUBGConfig.CLIENT.ui.showMap = false;
        List<Drawn> drawn = frame(0.5f);

        assertEquals(Collections.singletonList("hotbar"), drawn.stream().map(d -> d.what).collect(Collectors.toList()));
    }

    @Test
    public void trayslidesInShowsTheTimeLeftAndSlidesOutAfterTheEnd() {
        // 125_500 ms is 2 minutes 5.5 seconds, so the tray reads 02:05 while under half a second
        // has passed, and 02:04 a little later.
        GameServer.sendBorder(border(GameBorder.Shape.SQUARE, 100, 125_500));
        ticks(10);
        Drawn half = one(frame(1), d -> d.what.equals("text") && d.text.startsWith("02:0"));
        // After 10 of the 20 slide ticks the text is 8 above its resting y of 88, at x 427 - 53 =
        // 374.
        assertArrayEquals(new double[]{427 - 53, 88 - 8}, half.screen(half.args[0], half.args[1]), 1e-3);
        ticks(10);
        Drawn full = one(frame(1), d -> d.what.equals("text") && d.text.startsWith("02:0"));
        assertTrue(full.text, full.text.equals("02:05") || full.text.equals("02:04"));
        assertEquals(88, full.screen(full.args[0], full.args[1])[1], 1e-3);

        // A border whose countdown ended a second ago starts the tray sliding out.
        GameServer.sendBorder(border(GameBorder.Shape.SQUARE, 100, -1000));
        ticks(20);
        // After 20 ticks the text is still drawn, translated 16 up (matrix[13] is -16), which is
        // the full 16-unit travel; one tick later no tray is drawn.
        assertEquals(72, one(frame(1), text("00:00")).matrix[13] + 88, 1e-3);
        ticks(1);
        assertTrue(all(frame(1), with("rect", TRAY)).isEmpty());
    }

    @Test
    public void withNoBorderTheTrayIsGoneAtOnce() {
        GameServer.sendBorder(border(GameBorder.Shape.SQUARE, 100, 125_000));
        ticks(20);
        GameServer.sendBorder(null);
        // frame(0) right after the null border, with no tick between, already draws no tray.
        assertTrue(all(frame(0), with("rect", TRAY)).isEmpty());
    }

    @Test
    public void countdownPastItsEndShowsZero() {
        GameServer.sendBorder(border(GameBorder.Shape.SQUARE, 100, 125_000));
        ticks(20);
        // A countdown that ended 30 seconds ago shows 00:00, not a negative time.
        GameServer.sendBorder(border(GameBorder.Shape.SQUARE, 100, -30_000));
        ticks(1);
        one(frame(1), text("00:00"));
    }

    @Test
    public void matchInfoShowsWhatTheServerSentAndMovesDownUnderTheTray() {
        GameServer.sendInfo(new GameInfo(true, 3, 57));
        List<Drawn> drawn = frame(0);
        Drawn kills = one(drawn, text("3"));
        // Without a tray the kill count sits at (427 - 80 + 12, 91) = (359, 91), and 57 sits at x
        // 395.
        assertArrayEquals(new double[]{427 - 80 + 12, 91}, kills.screen(kills.args[0], kills.args[1]), 1e-3);
        assertEquals(427 - 80 + 48, one(drawn, text("57")).args[0], 0);

        GameServer.sendBorder(border(GameBorder.Shape.SQUARE, 100, 125_000));
        ticks(20);
        kills = one(frame(1), text("3"));
        // After the tray's 20-tick slide in, the info has moved 15 down, to y 106.
        assertEquals(91 + 15, kills.screen(kills.args[0], kills.args[1])[1], 1e-3);

        GameServer.sendInfo(new GameInfo(false, 3, 57));
        // A GameInfo with false as its first argument stops the info being drawn.
        assertTrue(all(frame(1), text("57")).isEmpty());
    }
}
