// Stand-in of the game's EntityLivingBase (Minecraft 1.12.2).
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
    public EntityLivingBase(World world) {
        super(world);
    }
}
