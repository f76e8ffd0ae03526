/*
 * Draws the loot chest's item form by rendering one shared TileEntityLootChest through the tile
 * entity renderer dispatcher, using the stack's chest texture and color. All four render hooks go
 * through renderLootChest. They differ only in the transform type they pass and in whether
 * left-handed mirroring applies. A static flag on TileEntityLootChestRenderer is set to true only
 * for the length of that dispatcher call.
 */
package com.jalraro.cubga.item;

import com.jalraro.cubga.blocks.BlockLootChest;
import com.jalraro.cubga.client.render.IItemRenderer;
import com.jalraro.cubga.init.ModBlocks;
import com.jalraro.cubga.tileentity.TileEntityLootChest;
import com.jalraro.cubga.tileentity.render.TileEntityLootChestRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ItemTransformVec3f;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;

@Deprecated
public class ItemLootChest extends ItemBlock implements IItemRenderer
{
    /**
     * One dummy tile entity shared by every draw. Its texture and color are overwritten from each
     * stack before rendering, so values from an earlier stack do not carry over.
     */
    private static final TileEntityLootChest LOOT_CHEST_ENTITY = new TileEntityLootChest();

    public ItemLootChest()
    {
        // Ties this item to ModBlocks.LOOT_CHEST, the block that ItemBlock places when the item is
        // used.
        super(ModBlocks.LOOT_CHEST);
    }

    @Override
    public boolean renderGui(EntityPlayer player, ItemStack stack, TransformType transformType, float partialTicks)
    {
        GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
        GlStateManager.func_179091_B();
        renderLootChest(stack, transformType, partialTicks, false);
        return true;
    }

    @Override
    public boolean renderGround(EntityItem item, ItemStack stack, TransformType transformType, float partialTicks)
    {
    	renderLootChest(stack, transformType, partialTicks, false);
        return true;
    }

    @Override
    public boolean renderHand(EntityLivingBase entity, ItemStack stack, EnumHandSide handSide, TransformType transformType, float partialTicks)
    {
    	// In third person, mirroring applies only when the chest is held on the LEFT side.
    	renderLootChest(stack, transformType, partialTicks, handSide == EnumHandSide.LEFT);
        return true;
    }

    @Override
    public boolean renderFirstPerson(EntityPlayer player, ItemStack stack, EnumHandSide handSide, float equipProgress, float interpolationPitch, float swingProgress, float partialTicks)
    {
        GlStateManager.func_179094_E();
        // Picks the first-person transform for the holding side. The left hand gets mirroring
        // because leftHanded is passed as !right.
        boolean right = handSide == EnumHandSide.RIGHT;
        renderLootChest(stack, right ? TransformType.FIRST_PERSON_RIGHT_HAND : TransformType.FIRST_PERSON_LEFT_HAND, partialTicks, !right);
        GlStateManager.func_179121_F();
        return true;
    }

    private void renderLootChest(ItemStack stack, TransformType transformType, float partialTicks, boolean leftHanded)
    {
        // A stack whose item is not the loot chest's item draws nothing, yet the callers still
        // return true.
        if (stack.func_77973_b() == Item.func_150898_a(ModBlocks.LOOT_CHEST))
        {
            // The baked model is fetched only for its camera transforms. The model itself is never
            // drawn here.
            IBakedModel model = Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178089_a(stack);
            ItemTransformVec3f itemTransform = model.func_177552_f().func_181688_b(transformType);
            ItemCameraTransforms.func_188034_a(itemTransform, leftHanded);
            GlStateManager.func_179137_b(-0.5D, -0.5D, -0.5D);
            // Texture and color come from the stack, so one shared entity can show every chest
            // variant.
            LOOT_CHEST_ENTITY.getLootChest().setChestTexture(BlockLootChest.getChestTexture(stack));
            LOOT_CHEST_ENTITY.getLootChest().setColor(BlockLootChest.getChestColor(stack));
            // The flag is raised just for the dispatcher call below and cleared right after it.
            TileEntityLootChestRenderer.item = true;
            TileEntityRendererDispatcher.field_147556_a.func_147549_a(LOOT_CHEST_ENTITY, 0.0D, 0.0D, 0.0D, partialTicks);
            TileEntityLootChestRenderer.item =false;
        }
    }
}
