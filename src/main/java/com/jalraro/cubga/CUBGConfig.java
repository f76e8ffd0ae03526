/*
 * Forge config for the mod: the static CLIENT object holds the client options, with the map UI
 * switch grouped in a nested ui category.
 */
package com.jalraro.cubga;

import net.minecraftforge.common.config.Config;

@Config(modid = CUBG.MODID)
public class CUBGConfig {
    public static final Client CLIENT = new Client();

    public static class Client {
        public final UI ui = new UI();

        @Config.Comment("Draws the terrain beyond the render distance as a low-poly map.")
        public boolean showLowPolyMap = true;
    }

    public static class UI {
        @Config.Comment("Shows the minimap, the zone countdown and the match info.")
        public boolean showMap = true;
    }
}
