/*
 * Drives the client through keyboard and mouse input and inspects the recorded draw calls. It
 * checks the map screen, the middle-click marker and its beam, the low-poly terrain rows and the
 * map-data request on join. Each test starts from reset: adventure mode, no screen open, and the
 * player at block centre (0.5, 70, 0.5) looking straight down.
 */
package com.jalraro.cubga.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalraro.cubga.CUBGConfig;
import com.jalraro.cubga.client.gui.GuiMap;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.optifine.shaders.Shaders;

import org.junit.Before;
import org.junit.Test;
import standin.Drawn;
import standin.GameServer;
import standin.InGame;

/** The full map screen, the marker, the low-poly terrain and the map-data request. */
public class MapTest extends InGame {
    /**
     * AWT's mask for the middle mouse button.
     */
    private static final int MIDDLE = InputEvent.BUTTON2_DOWN_MASK;

    @Before
    public void reset() {
        CUBGConfig.CLIENT.showLowPolyMap = true;
        Shaders.activeProgramID = 0;
        MiniMapEvents.shadersEnabled = false;
        mc.field_71442_b.func_78746_a(GameType.ADVENTURE);
        mc.func_147108_a(null);
        mc.field_71439_g.field_70165_t = mc.field_71439_g.field_70161_v = 0.5;
        mc.field_71439_g.field_70163_u = 70;
        mc.field_71439_g.field_70125_A = 90;
        mc.func_71407_l();
    }

    private static void middleClick() throws Exception {
        input(robot -> {
            robot.mousePress(MIDDLE);
            robot.mouseRelease(MIDDLE);
        });
    }

    @Test
    public void mapKeyOpensTheMapScreenWhichHidesTheHotbar() throws Exception {
        input(robot -> {
            robot.keyPress(KeyEvent.VK_M);
            robot.keyRelease(KeyEvent.VK_M);
        });
        assertTrue(mc.field_71462_r instanceof GuiMap);
        List<Drawn> drawn = frame(0);
        assertTrue(all(drawn, d -> d.what.equals("hotbar")).isEmpty());
        // The base map is drawn as a single quad, the four vertices that drawTexturedRectangle
        // emits.
        one(drawn, with("draw", MiniMapEvents.MAP_BASE_TEXTURE).and(d -> d.vertices.size() == 4));

        mc.func_147108_a(null);
        one(frame(0), d -> d.what.equals("hotbar"));
    }

    @Test
    public void middleClickInAdventureMarksTheBlockLookedAtUntilTheModeChanges() throws Exception {
        middleClick();
        // Looking straight down from y 70, the block looked at is the one at (0, 63, 0).
        assertEquals(new BlockPos(0, 63, 0), GuiMap.getMarker());
        assertEquals(SoundEvents.field_187638_cR, ((PositionedSoundRecord) mc.func_147118_V().played.get(0)).sound);
        Drawn beam = one(frame(0), d -> d.what.equals("beam"));
        assertArrayEquals(new double[]{0, 63, 0}, new double[]{beam.args[0], beam.args[1], beam.args[2]}, 0);
        // matrix[13], the y translation of a column-major matrix, is -70, the player's y negated.
        assertEquals(-70, beam.matrix[13], 1e-3);

        // Leaving adventure mode clears the marker and its beam, and middle clicks after that set
        // nothing.
        mc.field_71442_b.func_78746_a(GameType.SURVIVAL);
        assertTrue(all(frame(0), d -> d.what.equals("beam")).isEmpty());
        assertNull(GuiMap.getMarker());
        middleClick();
        assertNull(GuiMap.getMarker());
    }

    @Test
    public void aClickAtTheSkyOrAfterLeavingSetsNoMarker() throws Exception {
        // Pitch -90 looks straight up, so no block is hit and no marker is set.
        mc.field_71439_g.field_70125_A = -90;
        middleClick();
        assertNull(GuiMap.getMarker());

        mc.field_71439_g.field_70125_A = 90;
        middleClick();
        // Disconnecting from the world clears the marker set just before.
        mc.field_71441_e.func_72882_A();
        assertNull(GuiMap.getMarker());
    }

    @Test
    public void lowPolyTerrainIsDrawnInTheWorldPassOrAfterItWithShaders() {
        List<Drawn> rows = all(frame(0), with("draw", MiniMapEvents.MAP_BASE_TEXTURE));
        // There are 155 rows of 8-block cells; row 28 is the player's, since (0 + 224) / 8 = 28.
        assertEquals(155, rows.size());
        // Cells within 32 blocks of the player are left to the world: the player's own row lacks them.
        assertEquals(159 - 8, rows.get(28).vertices.size() / 4);
        double[] first = rows.get(0).vertices.get(0);
        // The first vertex sits at the map corner (-240, -224), at height 64, with UV (0, 0).
        assertArrayEquals(new double[]{-240, 64, -224, 0, 0, 240, 0}, first, 1e-9);
        double[] inTable = rows.get(12).vertices.get(14 * 4);
        // Cell 14 of row 12 starts at x = -240 + 14 * 8 = -128 and z = -224 + 12 * 8 = -128. Its
        // UV divides by one less than the 159 by 155 cell counts.
        assertArrayEquals(new double[]{-128, 0, -128, 14 / 158d, 12 / 154d, 240, 0}, inTable, 1e-9);

        // With a shader program active, all 155 rows are still drawn.
        Shaders.activeProgramID = 7;
        rows = all(frame(0), with("draw", MiniMapEvents.MAP_BASE_TEXTURE));
        assertEquals(155, rows.size());
        assertEquals(0x145, rows.get(0).vertices.get(0)[5], 0);

        // Turning the low-poly option off removes every base-map draw from the frame.
        CUBGConfig.CLIENT.showLowPolyMap = false;
        assertTrue(all(frame(0), with("draw", MiniMapEvents.MAP_BASE_TEXTURE)).isEmpty());
    }

    @Test
    public void heightsComeFromTheTableAndAreFlatOutsideIt() {
        // Heights inside the table come from it, here 0. The table covers x -16 and z 127 but not
        // x -17 or z 128, where the flat height 64 applies.
        assertEquals(0, MiniMapEvents.getHeight(-16, -16));
        assertEquals(0, MiniMapEvents.getHeight(129, 127));
        assertEquals(64, MiniMapEvents.getHeight(-17, 0));
        assertEquals(64, MiniMapEvents.getHeight(0, 128));
    }

    @Test
    public void theLocalPlayerJoiningAsksForMapDataOnlyWhenItIsNeeded() throws Exception {
        // Index 1 is MiniMapEvents, the second handler that ClientProxy.init registers.
        MiniMapEvents events = (MiniMapEvents) MinecraftForge.EVENT_BUS.registered.get(1);
        Field needsMapData = MiniMapEvents.class.getDeclaredField("needsMapData");
        needsMapData.setAccessible(true);
        assertFalse(needsMapData.getBoolean(events));
        GameServer.MAP_REQUESTS.clear();
        GameServer.join(mc, GameType.ADVENTURE);
        assertTrue(GameServer.MAP_REQUESTS.isEmpty());

        needsMapData.setBoolean(events, true);
        // An entity other than the local player joining sends no request.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(new EntityItem(mc.field_71441_e), mc.field_71441_e));
        assertTrue(GameServer.MAP_REQUESTS.isEmpty());
        GameServer.join(mc, GameType.ADVENTURE);
        // The local player's join sends exactly one request, with its flag true.
        assertEquals(1, GameServer.MAP_REQUESTS.size());
        assertTrue(GameServer.MAP_REQUESTS.get(0).isRequest());
        // Restores the field for later tests.
        needsMapData.setBoolean(events, false);
    }
}
