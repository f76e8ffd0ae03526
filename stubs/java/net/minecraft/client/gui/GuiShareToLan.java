// Stand-in of the game's GuiShareToLan (Minecraft 1.12.2): the open-to-LAN screen, opened but not drawn.
package net.minecraft.client.gui;

public class GuiShareToLan extends GuiScreen {
    public final GuiScreen parent;

    public GuiShareToLan(GuiScreen parent) {
        this.parent = parent;
    }
}
