// Stand-in of the game's GuiMultiplayer (Minecraft 1.12.2): the multiplayer screen, opened but not drawn.
package net.minecraft.client.gui;

public class GuiMultiplayer extends GuiScreen {
    public final GuiScreen parent;

    public GuiMultiplayer(GuiScreen parent) {
        this.parent = parent;
    }
}
