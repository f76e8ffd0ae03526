// Stand-in of the game's GuiMainMenu (Minecraft 1.12.2): the main menu, opened but not drawn.
package net.minecraft.client.gui;

public class GuiMainMenu extends GuiScreen {
    public GuiMainMenu() {
    }
}
