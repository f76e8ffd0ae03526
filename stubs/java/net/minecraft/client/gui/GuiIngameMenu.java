// Stand-in of the game's GuiIngameMenu (Minecraft 1.12.2): the pause menu, opened but not drawn.
package net.minecraft.client.gui;

public class GuiIngameMenu extends GuiScreen {
    public GuiIngameMenu() {
    }
}
