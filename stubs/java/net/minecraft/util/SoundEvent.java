// Stand-in of the game's SoundEvent (Minecraft 1.12.2).
package net.minecraft.util;

public class SoundEvent {
    public final ResourceLocation name;

    public SoundEvent(ResourceLocation name) {
        this.name = name;
    }
}
