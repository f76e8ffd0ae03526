/*
 * Checks the presence the mod sends through DiscordRPC, read back as the copy in lastSent. It
 * expects a full record on joining, Main Menu on leaving, and a state that follows the player's
 * team every 240 ticks while in a world.
 */
package com.jalraro.presence.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import club.minnced.discord.rpc.DiscordRPC;
import club.minnced.discord.rpc.DiscordRichPresence;
import net.minecraft.world.GameType;

import org.junit.Test;
import standin.GameServer;
import standin.InGame;

/** The Discord presence follows joining, leaving and the player's team. */
public class PresenceTest extends InGame {
    private static String state() {
        return DiscordRPC.INSTANCE.lastSent.state;
    }

    @Test
    public void joiningAndLeavingSetTheWholePresence() {
        GameServer.join(mc, GameType.ADVENTURE);
        DiscordRichPresence sent = DiscordRPC.INSTANCE.lastSent;
        assertArrayEquals(new String[]{"In-Game", "Minecraft Battle Royale", "main", "Battlefields 1.2.2", "", ""},
                new String[]{sent.details, sent.state, sent.largeImageKey, sent.largeImageText, sent.smallImageKey, sent.smallImageText});
        // Calling the world's func_72882_A sends the main-menu presence.
        mc.field_71441_e.func_72882_A();
        assertEquals("Main Menu", DiscordRPC.INSTANCE.lastSent.details);
    }

    @Test
    public void every240TicksInAWorldTheStateFollowsTheTeam() {
        GameServer.join(mc, GameType.ADVENTURE);
        GameServer.setTeam(mc, "Playing");
        // Ticks until the state turns ALIVE, at most 241 times, which lines the test up with the
        // start of a 240-tick cycle.
        for (int tick = 0; tick < 241 && !state().equals("ALIVE | In Match"); tick++) {
            mc.func_71407_l();
        }
        GameServer.setTeam(mc, "Spectator");
        // 239 ticks keep the old state; the 240th picks up the Spectator team.
        ticks(239);
        assertEquals("ALIVE | In Match", state());
        ticks(1);
        assertEquals("SPECTATING | In Match", state());
        GameServer.setTeam(mc, null);
        ticks(240);
        assertEquals("Waiting in Lobby...", state());
        GameServer.setTeam(mc, "Red");
        // A team other than Playing or Spectator, here Red, gives the lobby state, just as no team
        // does.
        ticks(240);
        assertEquals("Waiting in Lobby...", state());

        mc.func_71403_a(null);
        // The player stays out of the world for 300 ticks. After joining again the state keeps its
        // join value for 239 ticks, so the count restarts on join.
        ticks(300);
        GameServer.join(mc, GameType.ADVENTURE);
        GameServer.setTeam(mc, "Playing");
        ticks(239);
        assertEquals("Minecraft Battle Royale", state());
        ticks(1);
        assertEquals("ALIVE | In Match", state());
    }
}
