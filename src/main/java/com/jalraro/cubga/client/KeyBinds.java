/*
 * Holds the map key binding, M by default, which ClientProxy registers in preInit.
 */
package com.jalraro.cubga.client;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

public class KeyBinds {
    public static final KeyBinding KEY_MAP = new KeyBinding("key.cubga.map", Keyboard.KEY_M, "key.categories.cubga");
}
