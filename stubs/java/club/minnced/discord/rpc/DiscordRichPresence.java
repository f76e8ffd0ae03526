// Stand-in of the Discord RPC library's presence record (the Discord client is not on these machines).
package club.minnced.discord.rpc;

public class DiscordRichPresence {
    public String state, details, largeImageKey, largeImageText, smallImageKey, smallImageText;
    public long startTimestamp;
}
