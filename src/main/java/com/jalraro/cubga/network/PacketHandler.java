/*
 * Creates the mod's network channel and registers the two server-to-client messages, border and
 * game info, under discriminators 1 and 2; CommonProxy.preInit calls register.
 */
package com.jalraro.cubga.network;

import com.jalraro.cubga.CUBG;
import com.jalraro.cubga.network.message.MessageGameBorder;
import com.jalraro.cubga.network.message.MessageGameInfo;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The mod's channel. Discriminator 0 is MessageGetMapData, which the server registers and handles.
 */
public class PacketHandler {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(CUBG.MODID);

    public static void register() {
        // These discriminators must match the server's registrations, or packets are decoded as
        // the wrong message.
        INSTANCE.registerMessage(MessageGameBorder.Handler.class, MessageGameBorder.class, 1, Side.CLIENT);
        INSTANCE.registerMessage(MessageGameInfo.Handler.class, MessageGameInfo.class, 2, Side.CLIENT);
    }
}
