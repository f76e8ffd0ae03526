// Stand-in of the game's advancements screen (Minecraft 1.12.2), opened but not drawn.
package net.minecraft.client.gui.advancements;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.ClientAdvancementManager;

public class GuiScreenAdvancements extends GuiScreen {
    public final ClientAdvancementManager manager;

    public GuiScreenAdvancements(ClientAdvancementManager manager) {
        this.manager = manager;
    }
}
