// Stand-in of the game's GuiOptions (Minecraft 1.12.2): the options screen, opened but not drawn.
package net.minecraft.client.gui;

public class GuiOptions extends GuiScreen {
    public final GuiScreen parent;

    public GuiOptions(GuiScreen parent, net.minecraft.client.settings.GameSettings settings) {
        this.parent = parent;
    }
}
