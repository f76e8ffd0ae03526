// Stand-in of the game's GameSettings (Minecraft 1.12.2): the settings the mod reads, the GUI scale,
// and the key bindings registered with the game.
package net.minecraft.client.settings;

public class GameSettings {
    public int field_151451_c = 12;
    public float field_74334_X = 70;
    public int field_74335_Z = 0;
    public KeyBinding[] field_74324_K = new KeyBinding[0];
}
