// Stand-in of the game's Realms bridge (Minecraft 1.12.2): Realms is a sign-in service and is not
// rebuilt; switching to it shows the screen it was handed, as the game does when Realms is not there.
package net.minecraft.realms;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public class RealmsBridge {
    public void switchToRealms(GuiScreen lastScreen) {
        Minecraft.func_71410_x().func_147108_a(lastScreen);
    }
}
