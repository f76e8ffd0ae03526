// Stand-in of the game's SoundEvents (Minecraft 1.12.2): the one sound the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187638_cR = new SoundEvent(new ResourceLocation("ui.button.click"));
}
