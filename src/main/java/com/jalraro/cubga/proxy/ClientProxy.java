/*
 * Client start-up. preInit registers packets through the superclass, then sets up the window and
 * the map key. init subscribes this proxy, MiniMapEvents and CommonEvents to the event bus and
 * swaps in the custom toast GUI. After that the proxy holds the latest game info, replaces the
 * pause menu and advances both swing counters each tick.
 */
package com.jalraro.cubga.proxy;

import com.jalraro.cubga.CUBG;
import com.jalraro.cubga.client.CustomWindow;
import com.jalraro.cubga.client.GuiCustomToast;
import com.jalraro.cubga.client.KeyBinds;
import com.jalraro.cubga.client.MiniMapEvents;
import com.jalraro.cubga.client.gui.GuiCubgInGame;
import com.jalraro.cubga.client.gui.utilities.CUBGRenderHelper;
import com.jalraro.cubga.common.GameInfo;
import com.jalraro.presence.common.CommonEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiIngameMenu;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class ClientProxy extends CommonProxy {
    /**
     * Starts hidden with zero counts, so readers get an object before the server sends one.
     */
    private GameInfo info = new GameInfo(false, 0, 0);

    @Override
    public void preInit() {
        // Runs first so the packet channel is registered before anything else here.
        super.preInit();
        CustomWindow.init();
        ClientRegistry.registerKeyBinding(KeyBinds.KEY_MAP);
    }

    @Override
    public void init() {
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new MiniMapEvents());
        MinecraftForge.EVENT_BUS.register(new CommonEvents());
        Minecraft mc = Minecraft.func_71410_x();
        // Sets Minecraft's private toast field, trying both listed field names so that it works in
        // the development and the runtime environment.
        ReflectionHelper.setPrivateValue(Minecraft.class, mc, new GuiCustomToast(mc), "toastGui", "field_193034_aS");
    }

    /**
     * The game info as the server last sent it.
     */
    public GameInfo getInfo() {
        return info;
    }

    public void setInfo(GameInfo info) {
        this.info = info;
    }

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.getGui() instanceof GuiIngameMenu) {
            event.setGui(new GuiCubgInGame());
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Tick events fire in both the START and END phases; counting only END advances each
        // counter once per tick.
        if (event.phase == TickEvent.Phase.END) {
            CUBG.instance.smoothSwing++;
            CUBGRenderHelper.swing++;
        }
    }
}
