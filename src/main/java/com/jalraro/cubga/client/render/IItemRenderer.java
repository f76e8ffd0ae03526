/*
 * Client-side hooks for drawing an item stack in four places: the inventory GUI, dropped on the
 * ground, held in a hand, and first person. Each returns a boolean, and the loot chest
 * implementation returns true from all of them.
 */
package com.jalraro.cubga.client.render;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Deprecated
public interface IItemRenderer
{
    @SideOnly(Side.CLIENT)
    boolean renderGui(EntityPlayer player, ItemStack stack, TransformType transformType, float partialTicks);

    @SideOnly(Side.CLIENT)
    boolean renderGround(EntityItem item, ItemStack stack, TransformType transformType, float partialTicks);

    @SideOnly(Side.CLIENT)
    boolean renderHand(EntityLivingBase entity, ItemStack stack, EnumHandSide handSide, TransformType transformType, float partialTicks);

    /**
     * Also receives equip, pitch and swing progress, but the loot chest implementation uses only
     * the hand side and partialTicks.
     */
    @SideOnly(Side.CLIENT)
    boolean renderFirstPerson(EntityPlayer player, ItemStack stack, EnumHandSide handSide, float equipProgress, float interpolationPitch, float swingProgress, float partialTicks);
}
