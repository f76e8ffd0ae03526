// Stand-in of the game's Tessellator (Minecraft 1.12.2): draw keeps the batch in standin.Drawn.
package net.minecraft.client.renderer;

import standin.Drawn;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    /** draw */
    public void func_78381_a() {
        Drawn.add("draw", null, buffer.finish(), buffer.mode);
    }
}
