// Stand-in of the game's ClientAdvancementManager (Minecraft 1.12.2).
package net.minecraft.client.multiplayer;

public class ClientAdvancementManager {
}
