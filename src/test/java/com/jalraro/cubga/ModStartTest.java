/*
 * Starts the game through the launcher and checks what the client proxy installed. It then drives
 * a join, a border, a game info, one tick and the pause menu, checking that each ends up where the
 * client code puts it.
 */
package com.jalraro.cubga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalraro.cubga.client.GuiCustomToast;
import com.jalraro.cubga.client.KeyBinds;
import com.jalraro.cubga.client.MiniMapEvents;
import com.jalraro.cubga.client.gui.GuiCubgInGame;
import com.jalraro.cubga.client.gui.utilities.CUBGRenderHelper;
import com.jalraro.cubga.common.GameBorder;
import com.jalraro.cubga.common.GameInfo;
import com.jalraro.cubga.proxy.ClientProxy;
import com.jalraro.presence.common.CommonEvents;

import java.util.Arrays;
import java.util.stream.Collectors;

import launcher.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.world.GameType;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;
import standin.GameServer;

/** The game loads the mod as the launcher does, and every part the client start installs is in place. */
public class ModStartTest {
    @Test
    public void theClientStartInstallsEveryPart() throws Exception {
        Minecraft mc = Launcher.start();

        // Expects exactly these three handlers, in the order ClientProxy.init registers them; an
        // extra or reordered registration fails here.
        assertEquals(Arrays.asList(ClientProxy.class, MiniMapEvents.class, CommonEvents.class),
                MinecraftForge.EVENT_BUS.registered.stream().map(Object::getClass).collect(Collectors.toList()));
        assertTrue(Arrays.asList(mc.field_71474_y.field_74324_K).contains(KeyBinds.KEY_MAP));
        assertTrue(mc.func_193033_an() instanceof GuiCustomToast);

        GameServer.join(mc, GameType.ADVENTURE);
        // A waiting square zone of radius 30, centred at (10, 20), with no target, so its current
        // radius stays 30.
        GameServer.sendBorder(new GameBorder(10, 20, 30, GameBorder.Shape.SQUARE, GameBorder.Status.WAITING, 0, 5, null));
        GameServer.sendInfo(new GameInfo(true, 4, 9));
        assertEquals(30, GameBorder.getGameBorder().getRadius(), 0);
        assertEquals(9, ((ClientProxy) CUBG.proxy).getInfo().getPlayersRemaining());

        int smoothSwing = CUBG.instance.smoothSwing, swing = CUBGRenderHelper.swing;
        // One tick must raise each swing counter by exactly one, which relies on counting only the
        // END phase.
        mc.func_71407_l();
        assertEquals(smoothSwing + 1, CUBG.instance.smoothSwing);
        assertEquals(swing + 1, CUBGRenderHelper.swing);

        // Opening the pause menu must give GuiCubgInGame, through ClientProxy.onGuiOpen.
        mc.func_71385_j();
        assertTrue(mc.field_71462_r instanceof GuiCubgInGame);
    }
}
