// Stand-in of the game's ScorePlayerTeam (Minecraft 1.12.2).
package net.minecraft.scoreboard;

public class ScorePlayerTeam {
    private final String name;

    public ScorePlayerTeam(String name) {
        this.name = name;
    }

    /** getName */
    public String func_96669_c() {
        return name;
    }
}
