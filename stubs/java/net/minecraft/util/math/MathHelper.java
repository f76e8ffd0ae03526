// Stand-in of the game's MathHelper (Minecraft 1.12.2): the constant the mod reads.
package net.minecraft.util.math;

public class MathHelper {
    public static final float field_180189_a = (float) Math.sqrt(2);
}
