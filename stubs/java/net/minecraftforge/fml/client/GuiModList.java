// Stand-in of Forge's mod list screen (1.12.2), opened but not drawn.
package net.minecraftforge.fml.client;

import net.minecraft.client.gui.GuiScreen;

public class GuiModList extends GuiScreen {
    public final GuiScreen parent;

    public GuiModList(GuiScreen parent) {
        this.parent = parent;
    }
}
