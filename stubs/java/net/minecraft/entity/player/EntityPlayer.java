// Stand-in of the game's EntityPlayer (Minecraft 1.12.2): a living entity with a profile.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    private final GameProfile profile;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    @Override
    public String func_70005_c_() {
        return profile.getName();
    }
}
