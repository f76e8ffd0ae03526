// Stand-in of the Discord RPC library: no Discord client runs here, so the presence last sent is kept
// (as a copy, as the client would hold it) for a run to read.
package club.minnced.discord.rpc;

public class DiscordRPC {
    public static final DiscordRPC INSTANCE = new DiscordRPC();
    public String applicationId;
    public DiscordRichPresence lastSent;

    public void Discord_Initialize(String applicationId, Object handlers, boolean autoRegister, String steamId) {
        this.applicationId = applicationId;
    }

    public void Discord_UpdatePresence(DiscordRichPresence presence) {
        if (applicationId == null) {
            throw new IllegalStateException("Discord_Initialize was not called");
        }
        DiscordRichPresence copy = new DiscordRichPresence();
        copy.state = presence.state;
        copy.details = presence.details;
        copy.largeImageKey = presence.largeImageKey;
        copy.largeImageText = presence.largeImageText;
        copy.smallImageKey = presence.smallImageKey;
        copy.smallImageText = presence.smallImageText;
        copy.startTimestamp = presence.startTimestamp;
        lastSent = copy;
    }
}
