package com.jalraro.cubga.proxy;

import com.jalraro.cubga.network.PacketHandler;

/**
 * What both sides start. The client adds its handlers in {@link ClientProxy}.
 */
public class CommonProxy {
    public void preInit() {
        PacketHandler.register();
    }

    public void init() {
    }
}
