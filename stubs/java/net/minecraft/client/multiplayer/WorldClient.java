// Stand-in of the game's client world (Minecraft 1.12.2): ticks its time and the local player.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

public class WorldClient extends World {
    public void tick() {
        totalWorldTime++;
        if (Minecraft.func_71410_x().field_71439_g != null) {
            Minecraft.func_71410_x().field_71439_g.func_70071_h_();
        }
    }

    /** sendQuittingDisconnectingPacket: the connection closes, and FML tells the mods. */
    public void func_72882_A() {
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
    }
}
