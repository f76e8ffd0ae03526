/*
 * Keeps Discord rich presence in step with the client's connection and match state through the
 * shared DiscordManager. Connecting to or leaving a server sets a fixed presence. During play,
 * ticks are counted, and every 240 ticks, once a world and scoreboard exist, the local player's
 * team picks the state: "Playing" or "Spectator" give in-match text, and no team gives lobby text.
 * Any other team name leaves the presence unchanged.
 */
package com.jalraro.presence.common;

import com.jalraro.presence.DiscordManager;

import net.minecraft.client.Minecraft;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class CommonEvents {
    private static DiscordManager discordHandler = DiscordManager.getInstance();
    /**
     * Static, so it is shared by every handler instance, and it is not reset on join or leave.
     */
    private static int ticks = 0;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Counts only the END phase, so each tick is counted once.
        if (event.phase.equals(TickEvent.Phase.END)) {
            if (Minecraft.func_71410_x().field_71441_e != null) {
                Scoreboard scoreboard = Minecraft.func_71410_x().field_71441_e.func_96441_U();
                if (scoreboard != null) {
                    // At the client's 20 ticks per second this is about every 12 seconds.
                    if (ticks >= 240) {
                        // The team is found by the local player's name.
                        ScorePlayerTeam team = scoreboard.func_96509_i(Minecraft.func_71410_x().field_71439_g.func_70005_c_());
                        if (team != null) {
                            if ("Playing".equals(team.func_96669_c())) {
                                discordHandler.getDiscordRichPresence().state = "ALIVE | In Match";
                                discordHandler.updateRichPresence();
                            } else if ("Spectator".equals(team.func_96669_c())) {
                                discordHandler.getDiscordRichPresence().state = "SPECTATING | In Match";
                                discordHandler.updateRichPresence();
                            }
                        } else {
                            discordHandler.getDiscordRichPresence().state = "Waiting in Lobby...";
                            discordHandler.updateRichPresence();
                        }
                        ticks = 0;
                    }
                }
                // Still rises while the scoreboard is null, so the first tick with a scoreboard
                // can check at once; after a reset it goes from 0 to 1, so the next check comes
                // 239 ticks later.
                ticks += 1;
            }
        }
    }

    @SubscribeEvent
    public void onServerJoin(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        discordHandler.setRichPresence("In-Game", "Minecraft Battle Royale", "main", "Battlefields 1.2.2", "", "");
    }

    @SubscribeEvent
    public void onServerLeave(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        discordHandler.setRichPresence("Main Menu", "Minecraft Battle Royale", "main", "Battlefields 1.2.2", "", "");
    }
}
