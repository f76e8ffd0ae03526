/*
 * Entry point of the client-only mod. Forge creates the single instance and injects the side's
 * proxy, then calls preInit and init, and each hands straight to the proxy. The instance also
 * holds the swing counter that the in-game menu reads, and logger() gives the mod's shared log4j
 * logger.
 */
package com.jalraro.cubga;

import com.jalraro.cubga.proxy.CommonProxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = CUBG.MODID, name = "Battlefields", version = CUBG.VERSION, clientSideOnly = true)
public class CUBG {
    public static final String MODID = "cubga";
    public static final String VERSION = "1.2.2";
    private static final Logger LOGGER = LogManager.getLogger(MODID);

    @Mod.Instance(MODID)
    public static CUBG instance;

    /**
     * On the client Forge injects ClientProxy here, so client code may cast proxy to it, as the
     * message handlers do.
     */
    @SidedProxy(clientSide = "com.jalraro.cubga.proxy.ClientProxy", serverSide = "com.jalraro.cubga.proxy.CommonProxy")
    public static CommonProxy proxy;

    /**
     * Advanced once per client tick; the in-game menu's background swings with it.
     */
    public int smoothSwing;

    public static Logger logger() {
        return LOGGER;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init();
    }
}
