// Stand-in of the game's TileEntityBeacon (Minecraft 1.12.2): its beam segment.
package net.minecraft.tileentity;

public class TileEntityBeacon {
    public static class BeamSegment {
        private final float[] colors;

        public BeamSegment(float[] colors) {
            this.colors = colors;
        }

        /** getColors */
        public float[] func_177263_b() {
            return colors;
        }
    }
}
