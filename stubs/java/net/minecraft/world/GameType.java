// Stand-in of the game's GameType (Minecraft 1.12.2).
package net.minecraft.world;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
