package com.jalraro.cubga.common;

/**
 * The match info the server sends: whether to show it, the player's kills and the players left.
 */
public class GameInfo {
    private final boolean show;
    private final int kills;
    private final int playersRemaining;

    public GameInfo(boolean show, int kills, int playersRemaining) {
        this.show = show;
        this.kills = kills;
        this.playersRemaining = playersRemaining;
    }

    public boolean isShow() {
        return show;
    }

    public int getKills() {
        return kills;
    }

    public int getPlayersRemaining() {
        return playersRemaining;
    }
}
