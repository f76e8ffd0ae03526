// Stand-in of the game's Entity (Minecraft 1.12.2): position, the previous and last-tick positions the
// renderer interpolates between, yaw and pitch, and a ray trace against the world's ground.
package net.minecraft.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70166_s;
    public double field_70142_S, field_70137_T, field_70136_U;
    public float field_70177_z, field_70125_A;
    public int field_70173_aa;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** onUpdate */
    public void func_70071_h_() {
        field_70142_S = field_70169_q = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70166_s = field_70161_v;
        field_70173_aa++;
    }

    /** getDistance */
    public double func_70011_f(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** getName */
    public String func_70005_c_() {
        return "entity";
    }

    /** rayTrace: from the eyes along the look, in steps of 0.05 blocks, to the first solid block. */
    public RayTraceResult func_174822_a(double distance, float partialTicks) {
        double x = field_70142_S + (field_70165_t - field_70142_S) * partialTicks;
        double y = field_70137_T + (field_70163_u - field_70137_T) * partialTicks + 1.62;
        double z = field_70136_U + (field_70161_v - field_70136_U) * partialTicks;
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        double lookX = -Math.sin(yaw) * Math.cos(pitch), lookY = -Math.sin(pitch), lookZ = Math.cos(yaw) * Math.cos(pitch);
        for (double step = 0; step <= distance; step += 0.05) {
            BlockPos pos = new BlockPos((int) Math.floor(x + lookX * step), (int) Math.floor(y + lookY * step),
                    (int) Math.floor(z + lookZ * step));
            if (field_70170_p.isSolid(pos)) {
                return new RayTraceResult(RayTraceResult.Type.BLOCK, pos);
            }
        }
        return new RayTraceResult(RayTraceResult.Type.MISS, null);
    }
}
