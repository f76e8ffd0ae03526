// Stand-in of the game's statistics screen (Minecraft 1.12.2), opened but not drawn.
package net.minecraft.client.gui.achievement;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.stats.StatisticsManager;

public class GuiStats extends GuiScreen {
    public GuiStats(GuiScreen parent, StatisticsManager stats) {
    }
}
