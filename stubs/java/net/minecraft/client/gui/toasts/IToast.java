// Stand-in of the game's toast (Minecraft 1.12.2): one 160x32 notice drawn by GuiToast.
package net.minecraft.client.gui.toasts;

public interface IToast {
    /** draw */
    void func_193653_a(GuiToast toastGui, long delta);
}
