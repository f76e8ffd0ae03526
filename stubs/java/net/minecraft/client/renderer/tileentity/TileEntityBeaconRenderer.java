// Stand-in of the game's beacon renderer (Minecraft 1.12.2): the beam is kept in standin.Drawn.
package net.minecraft.client.renderer.tileentity;

import net.minecraft.util.ResourceLocation;
import standin.Drawn;

public class TileEntityBeaconRenderer {
    public static final ResourceLocation field_147523_b = new ResourceLocation("textures/entity/beacon_beam.png");

    /** renderBeamSegment */
    public static void func_188205_a(double x, double y, double z, double partialTicks, double textureScale,
                                     double totalWorldTime, int yOffset, int height, float[] colors,
                                     double beamRadius, double glowRadius) {
        // Partial ticks, texture scale and world time are not kept, and nothing is drawn.
        Drawn.add("beam", null, null, x, y, z, yOffset, height, colors[0], colors[1], colors[2], beamRadius, glowRadius);
    }
}
