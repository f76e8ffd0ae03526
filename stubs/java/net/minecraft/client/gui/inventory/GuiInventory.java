// Stand-in of the game's inventory screen (Minecraft 1.12.2): only the entity preview it offers.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.EntityLivingBase;
import standin.Drawn;

public class GuiInventory {
    /** drawEntityOnScreen: kept in standin.Drawn. */
    public static void func_147046_a(int x, int y, int scale, float mouseX, float mouseY, EntityLivingBase entity) {
        Drawn.add("player", entity.func_70005_c_(), null, x, y, scale, mouseX, mouseY);
    }
}
