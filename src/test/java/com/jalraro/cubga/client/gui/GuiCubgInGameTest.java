/*
 * Opens the mod's in-game menu with a real Esc press through InGame.input, then checks what it
 * draws and where each button leads. open returns whatever screen is current after the tick, cast
 * to GuiCubgInGame; press finds a button of that menu by id and passes it to func_146284_a. Tests
 * that leave the world join again at their end, since the class joins only once before all its
 * tests.
 */
package com.jalraro.cubga.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalraro.cubga.utils.PlayerStats;

import java.awt.event.KeyEvent;
import java.util.List;

import launcher.Launcher;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiMultiplayer;
import net.minecraft.client.gui.GuiOptions;
import net.minecraft.client.gui.advancements.GuiScreenAdvancements;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameType;
import net.minecraftforge.fml.client.GuiModList;

import org.junit.Test;
import standin.Drawn;
import standin.GameServer;
import standin.InGame;

/** Esc in game opens the mod's menu, with the player's stats and buttons that do what they say. */
public class GuiCubgInGameTest extends InGame {
    private static GuiCubgInGame open() throws Exception {
        input(robot -> {
            robot.keyPress(KeyEvent.VK_ESCAPE);
            robot.keyRelease(KeyEvent.VK_ESCAPE);
        });
        // The cast throws ClassCastException if Esc opened any other screen.
        return (GuiCubgInGame) mc.field_71462_r;
    }

    private static void press(GuiCubgInGame menu, int id) {
        // get() throws NoSuchElementException when no button has that id.
        menu.func_146284_a(menu.buttons().stream().filter(b -> b.field_146127_k == id).findFirst().get());
    }

    @Test
    public void escapeOpensTheMenuWithTheStatsOfThePlayer() throws Exception {
        GuiCubgInGame menu = open();
        PlayerStats stats = PlayerStats.get(Launcher.PLAYER);
        // Polls up to 100 times at 50 ms, 5 seconds in all, for the stats fetch; on timeout it
        // goes on and the text checks fail.
        for (int wait = 0; wait < 100 && stats.getWinsStatus() != PlayerStats.FetchStatus.SUCCESS; wait++) {
            Thread.sleep(50);
        }
        List<Drawn> drawn = frame(0);
        // Kills 42 and Wins 7 are what the stats service serves for Launcher.PLAYER, as
        // PlayerStatsTest also expects.
        for (String text : new String[]{"Player", "Kills: 42", "Wins: 7", "v1.2.2", "Disconnect"}) {
            one(drawn, text(text));
        }
        one(drawn, with("draw", new ResourceLocation("cubga", "textures/gui/logo.png")));
        one(drawn, d -> d.what.equals("player"));
        assertEquals("Disconnect", menu.buttons().get(0).field_146126_j);
    }

    @Test
    public void eachButtonDoesWhatItSays() throws Exception {
        GuiCubgInGame menu = open();
        // Each press acts on the same menu object, even after another screen has replaced it as
        // the current one.
        press(menu, 0);
        assertTrue(mc.field_71462_r instanceof GuiOptions);
        press(menu, 12);
        assertTrue(mc.field_71462_r instanceof GuiModList);
        press(menu, 5);
        assertTrue(mc.field_71462_r instanceof GuiScreenAdvancements);
        press(menu, 4);
        assertNull(mc.field_71462_r);
        assertTrue(mc.field_71415_G);

        // Button 1 is pressed on a fresh menu; it leaves the world and opens the multiplayer list
        // over the main menu, so the test joins again afterwards.
        press(open(), 1);
        assertNull(mc.field_71441_e);
        assertTrue(((GuiMultiplayer) mc.field_71462_r).parent instanceof GuiMainMenu);
        GameServer.join(mc, GameType.ADVENTURE);
    }

    @Test
    public void onTheGamesOwnServerTheMenuReturnsToTheMainMenu() throws Exception {
        GameServer.join(mc, GameType.ADVENTURE);
        // integratedServer is what func_71387_A returns; setting it changes the first button's
        // label and where it leads.
        mc.integratedServer = true;
        GuiCubgInGame menu = open();
        GuiButton leave = menu.buttons().get(0);
        assertEquals("Save and Quit to Title", leave.field_146126_j);
        menu.func_146284_a(leave);
        // An exact class check, so a subclass of GuiMainMenu would not pass.
        assertTrue(mc.field_71462_r.getClass() == GuiMainMenu.class);
        // Restored and rejoined so that later tests see the usual setup.
        mc.integratedServer = false;
        GameServer.join(mc, GameType.ADVENTURE);
    }
}
