// Stand-in of the game's PlayerControllerMP (Minecraft 1.12.2): the local player's game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.world.GameType;

public class PlayerControllerMP {
    private GameType gameType = GameType.SURVIVAL;

    /** getCurrentGameType */
    public GameType func_178889_l() {
        return gameType;
    }

    /** setGameType */
    public void func_78746_a(GameType type) {
        this.gameType = type;
    }
}
