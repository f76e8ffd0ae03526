/*
 * Holds the resource location of the infection overlay texture.
 */
package com.jalraro.cubga.potion;

import net.minecraft.util.ResourceLocation;

public class PotionInfection {
    public static final ResourceLocation TEXTURE_OVERLAY = new ResourceLocation("cubga", "d2e7b367fe1786247f49aff82911dfb5f85e9065");
}
