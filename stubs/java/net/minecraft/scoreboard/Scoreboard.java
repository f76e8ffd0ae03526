// Stand-in of the game's Scoreboard (Minecraft 1.12.2): teams and the players in them.
package net.minecraft.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, ScorePlayerTeam> teams = new HashMap<>();
    private final Map<String, ScorePlayerTeam> teamMemberships = new HashMap<>();

    /** createTeam */
    public ScorePlayerTeam func_96527_f(String name) {
        // A repeated name gives back the existing team here; the game's createTeam throws instead.
        return teams.computeIfAbsent(name, ScorePlayerTeam::new);
    }

    /** addPlayerToTeam */
    public boolean func_151392_a(String player, String team) {
        teamMemberships.put(player, teams.get(team));
        return true;
    }

    /** removePlayerFromTeams */
    public boolean func_96524_g(String player) {
        return teamMemberships.remove(player) != null;
    }

    /** getPlayersTeam */
    public ScorePlayerTeam func_96509_i(String player) {
        return teamMemberships.get(player);
    }
}
