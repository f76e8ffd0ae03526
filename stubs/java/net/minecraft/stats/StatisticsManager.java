// Stand-in of the game's StatisticsManager (Minecraft 1.12.2).
package net.minecraft.stats;

public class StatisticsManager {
}
