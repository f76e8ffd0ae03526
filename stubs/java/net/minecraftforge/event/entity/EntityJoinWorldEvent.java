// Stand-in of Forge's EntityJoinWorldEvent (1.12.2).
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EntityJoinWorldEvent extends Event {
    private final Entity entity;

    /**
     * Drops the world, which Forge keeps for getWorld.
     */
    public EntityJoinWorldEvent(Entity entity, World world) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
