// Stand-in of the game's local player (Minecraft 1.12.2).
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.stats.StatisticsManager;
import net.minecraft.world.World;

/**
 * This stub makes its own connection and statistics; the game's constructor takes both.
 */
public class EntityPlayerSP extends EntityPlayer {
    public NetHandlerPlayClient field_71174_a = new NetHandlerPlayClient();
    private final StatisticsManager stats = new StatisticsManager();

    public EntityPlayerSP(World world, GameProfile profile) {
        super(world, profile);
    }

    /** getStatFileWriter */
    public StatisticsManager func_146107_m() {
        return stats;
    }
}
