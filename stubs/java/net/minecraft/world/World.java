// Stand-in of the game's World (Minecraft 1.12.2): flat ground, solid below groundLevel, open sky above.
package net.minecraft.world;

import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.math.BlockPos;

public class World {
    public int groundLevel = 64;
    protected long totalWorldTime;
    private final Scoreboard scoreboard = new Scoreboard();

    public boolean isSolid(BlockPos pos) {
        return pos.func_177956_o() < groundLevel;
    }

    /** getCombinedLight: sky light in bits 20-23, block light in bits 4-7, as the game packs them. */
    public int func_175626_b(BlockPos pos, int lightValue) {
        int sky = isSolid(pos) ? 0 : 15;
        return sky << 20 | lightValue << 4;
    }

    /** getTotalWorldTime */
    public long func_82737_E() {
        return totalWorldTime;
    }

    /** getScoreboard */
    public Scoreboard func_96441_U() {
        return scoreboard;
    }
}
