// Stand-in of the game's NetHandlerPlayClient (Minecraft 1.12.2): the player's connection.
package net.minecraft.client.network;

import net.minecraft.client.multiplayer.ClientAdvancementManager;

public class NetHandlerPlayClient {
    private final ClientAdvancementManager advancements = new ClientAdvancementManager();

    /** getAdvancementManager */
    public ClientAdvancementManager func_191982_f() {
        return advancements;
    }
}
