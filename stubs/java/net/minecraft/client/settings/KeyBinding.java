// Stand-in of the game's KeyBinding (Minecraft 1.12.2): the game feeds LWJGL key codes (mouse buttons
// as code - 100) to the bindings registered in its settings, which count the presses.
package net.minecraft.client.settings;

import net.minecraft.client.Minecraft;

public class KeyBinding {
    private final String description, category;
    private final int keyCode;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** onTick */
    public static void func_74507_a(int keyCode) {
        for (KeyBinding binding : Minecraft.func_71410_x().field_71474_y.field_74324_K) {
            if (binding.keyCode == keyCode) {
                binding.pressTime++;
            }
        }
    }

    /** isPressed */
    public boolean func_151468_f() {
        if (pressTime == 0) {
            return false;
        }
        pressTime--;
        return true;
    }
}
