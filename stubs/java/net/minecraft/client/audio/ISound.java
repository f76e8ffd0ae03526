// Stand-in of the game's ISound (Minecraft 1.12.2).
package net.minecraft.client.audio;

public interface ISound {
}
