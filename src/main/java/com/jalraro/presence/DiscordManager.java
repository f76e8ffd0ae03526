/*
 * Lazily creates a single Discord RPC connection on the first getInstance call and keeps one
 * presence object; callers set its fields and then push it. setRichPresence does both in one call.
 */
package com.jalraro.presence;

import club.minnced.discord.rpc.DiscordRPC;
import club.minnced.discord.rpc.DiscordRichPresence;

/**
 * Holds the Discord presence and sends it through the Discord RPC library.
 */
public class DiscordManager {
    private static final String APPLICATION_ID = "cubga";
    private static DiscordManager instance;

    private final DiscordRichPresence presence = new DiscordRichPresence();

    private DiscordManager() {
        DiscordRPC.INSTANCE.Discord_Initialize(APPLICATION_ID, null, true, "");
        // The start time is in epoch seconds, as the presence timestamp expects; it is set only
        // once, so the elapsed time shown counts from this connection.
        presence.startTimestamp = System.currentTimeMillis() / 1000L;
    }

    public static DiscordManager getInstance() {
        if (instance == null) {
            instance = new DiscordManager();
        }
        return instance;
    }

    /**
     * Returns the live object, so edits are sent only on the next updateRichPresence.
     */
    public DiscordRichPresence getDiscordRichPresence() {
        return presence;
    }

    public void updateRichPresence() {
        DiscordRPC.INSTANCE.Discord_UpdatePresence(presence);
    }

    public void setRichPresence(String details, String state, String largeImageKey, String largeImageText,
                                String smallImageKey, String smallImageText) {
        presence.details = details;
        presence.state = state;
        presence.largeImageKey = largeImageKey;
        presence.largeImageText = largeImageText;
        presence.smallImageKey = smallImageKey;
        presence.smallImageText = smallImageText;
        updateRichPresence();
    }
}
