/*
 * Stands a dead player's body in the world as a living entity that holds that player's inventory,
 * name and id, plus random limb angles and a fall angle used for drawing it. The player
 * constructor takes the inventory lists and works out a fall rotation relative to the player's
 * yaw. The NBT methods save and restore inventory, name, id and timer, and the spawn-data methods
 * send id, yaw, fall rotation, timer and name to clients in a fixed order. On the client, skin
 * lookups fetch the player's network info lazily and fall back to a default skin chosen from the
 * stored id. Equipment slots HEAD, CHEST, LEGS and FEET map onto inventory indices from 36 up.
 */
package com.jalraro.cubga.entity;

import com.jalraro.cubga.common.inventory.InventoryDeadPlayer;

import io.netty.buffer.ByteBuf;

import java.util.Collections;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class EntityDeadPlayer extends EntityLivingBase implements IEntityAdditionalSpawnData, IEntityInventory, ISpectatorVisible {
    /**
     * Filled on the first getPlayerInfo call. While the lookup returns null it stays null, so the
     * lookup is tried again on each call.
     */
    private NetworkPlayerInfo playerInfo;

    /**
     * Starts as an empty inventory tied to this entity, and is replaced both by the player
     * constructor and when reading from NBT.
     */
    private InventoryDeadPlayer inventory = new InventoryDeadPlayer(this);
    private String playerName;
    private UUID playerId;

    /**
     * Each instance draws its own angles from the entity's random source: arms from 0 to 180 and
     * legs from 0 to 90. They are neither saved nor sent in spawn data, so every side rolls its
     * own values.
     */
    public float leftArmRotation = this.field_70146_Z.nextFloat() * 180.0F;
    public float rightArmRotation = this.field_70146_Z.nextFloat() * 180.0F;
    public float leftLegRotation = this.field_70146_Z.nextFloat() * 90.0F;
    public float rightLegRotation = this.field_70146_Z.nextFloat() * 90.0F;
    public float fallRotation;
    public int animationTimer;

    public EntityDeadPlayer(World worldIn) {
        super(worldIn);
        func_70105_a(1.0F, 0.25F);
    }

    public EntityDeadPlayer(World worldIn, EntityPlayer player, float fallRotation) {
        this(worldIn);

        // Each list is mapped through func_77946_l into a new NonNullList, so the body's lists are
        // separate objects from the player's lists.
        NonNullList<ItemStack> mainInventory = player.field_71071_by.field_70462_a
                .stream()
                .map(ItemStack::func_77946_l)
                .collect(Collectors.toCollection(NonNullList::func_191196_a));
        NonNullList<ItemStack> armorInventory = player.field_71071_by.field_70460_b
                .stream()
                .map(ItemStack::func_77946_l)
                .collect(Collectors.toCollection(NonNullList::func_191196_a));
        NonNullList<ItemStack> offHandInventory = player.field_71071_by.field_184439_c
                .stream()
                .map(ItemStack::func_77946_l)
                .collect(Collectors.toCollection(NonNullList::func_191196_a));

        this.inventory = new InventoryDeadPlayer(mainInventory, armorInventory, offHandInventory, this);

        this.playerName = player.func_70005_c_();
        this.playerId = player.func_110124_au();

        this.field_70177_z = player.field_70177_z;
        this.field_70126_B = player.field_70126_B;

        // Signed difference between the last facing direction and the fall rotation of the player
        this.fallRotation = fallRotation - player.field_70177_z;
        // Shifts one wrap into the signed range. For example, a fall of 350 with yaw 10 gives 340,
        // which becomes -20, and a fall of 10 with yaw 350 gives -340, which becomes 20.
        if (this.fallRotation > 180) {
            this.fallRotation -= 360;
        } else if (this.fallRotation < -180) {
            this.fallRotation += 360;
        }
    }

    /**
     * The timer counts up once per call and stops at 10, so it reaches its cap after ten calls. It
     * is saved and synced, so a reloaded or newly tracked body keeps its progress.
     */
    @Override
    public void func_70030_z() {
        super.func_70030_z();
        if (this.animationTimer < 10) {
            this.animationTimer++;
        }
    }

    @Override
    public void openGui(EntityPlayerMP player) {
        this.inventory.openGui(player);
    }

    public String getPlayerName() {
        return this.playerName;
    }

    @Override
    public InventoryDeadPlayer getInventory() {
        return inventory;
    }

    @Override
    public Type getType() {
        return Type.DEAD_PLAYER;
    }

    /**
     * Only a server-side player opens the GUI; on the client the call just falls through, and
     * super's result is returned in both cases.
     */
    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) {
        if (player instanceof EntityPlayerMP) {
            this.openGui((EntityPlayerMP) player);
        }
        return super.func_184230_a(player, hand);
    }

    @Override
    public void func_70037_a(NBTTagCompound compound) {
        // A new inventory is made before reading, so the restored state doesn't build on whatever
        // inventory the entity held before.
        this.inventory = new InventoryDeadPlayer(this);
        this.inventory.readFromNBT(compound.func_74775_l("Inventory"));
        this.playerName = compound.func_74779_i("PlayerName");
        this.playerId = compound.func_186857_a("PlayerUUID");
        this.animationTimer = compound.func_74762_e("AnimationTimer");
    }

    /**
     * These keys must match the ones func_70037_a reads back.
     */
    @Override
    public void func_70014_b(NBTTagCompound compound) {
        NBTTagCompound inventory = new NBTTagCompound();
        this.inventory.writeToNBT(inventory);
        compound.func_74782_a("Inventory", inventory);
        compound.func_74778_a("PlayerName", this.playerName);
        compound.func_186854_a("PlayerUUID", this.playerId);
        compound.func_74768_a("AnimationTimer", this.animationTimer);
    }

    public void func_70653_a(Entity entityIn, float strength, double xRatio, double zRatio) {}

    public boolean func_70067_L() {
        return true;
    }

    public boolean func_70104_M() {
        return false;
    }

    @Nullable
    public AxisAlignedBB func_70046_E() {
        return this.func_174813_aQ();
    }

    public boolean hasSkin() {
        NetworkPlayerInfo networkplayerinfo = this.getPlayerInfo();
        return networkplayerinfo != null && networkplayerinfo.func_178856_e();
    }

    public ResourceLocation getLocationSkin() {
        NetworkPlayerInfo networkplayerinfo = this.getPlayerInfo();
        // With no network info, the default skin is picked from playerId, so the same body always
        // gets the same fallback.
        return networkplayerinfo == null ? DefaultPlayerSkin.func_177334_a(this.playerId) : networkplayerinfo.func_178837_g();
    }

    /**
     * Reaches the client Minecraft instance, so this is meant for the client only. Once the result
     * is non-null, it is cached and reused.
     */
    @Nullable
    public NetworkPlayerInfo getPlayerInfo() {
        if (this.playerInfo == null) {
            this.playerInfo = Minecraft.func_71410_x().func_147114_u().func_175102_a(this.playerId);
        }

        return this.playerInfo;
    }

    public String getSkinType() {
        NetworkPlayerInfo networkplayerinfo = this.getPlayerInfo();
        return networkplayerinfo == null ? DefaultPlayerSkin.func_177332_b(this.playerId) : networkplayerinfo.func_178851_f();
    }

    /**
     * The field order must match readSpawnData exactly: two longs for the UUID, the yaw float, the
     * fall rotation float, the timer int, then the UTF-8 name.
     */
    @Override
    public void writeSpawnData(ByteBuf buffer) {
        buffer.writeLong(this.playerId.getMostSignificantBits());
        buffer.writeLong(this.playerId.getLeastSignificantBits());
        buffer.writeFloat(this.field_70177_z);
        buffer.writeFloat(this.fallRotation);
        buffer.writeInt(this.animationTimer);
        ByteBufUtils.writeUTF8String(buffer, this.playerName);
    }

    @Override
    public void readSpawnData(ByteBuf buffer) {
        this.playerId = new UUID(buffer.readLong(), buffer.readLong());
        // The received yaw is negated and reduced with Java's sign-keeping remainder, and the
        // result is set on both yaw fields so they agree. For example, 370 gives -370 % 360 = -10.
        this.field_70177_z = this.field_70126_B = -buffer.readFloat() % 360;
        this.fallRotation = buffer.readFloat();
        this.animationTimer = buffer.readInt();
        this.playerName = ByteBufUtils.readUTF8String(buffer);
    }

    public Iterable<ItemStack> func_184193_aE() {
        return Collections.emptyList();
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slotIn) {
        switch (slotIn) {
            case HEAD:
            case CHEST:
            case LEGS:
            case FEET:
                // Armour slots read index 36 plus the slot's index, so a slot index of 3 reads
                // element 39. This requires the list to have at least 40 entries.
                return this.inventory.getInventory().get(36 + slotIn.func_188454_b());
            default:
                return ItemStack.field_190927_a;
        }
    }

    /**
     * Writes go to the same 36-based indices used by func_184582_a; any slot other than the four
     * armour slots is ignored.
     */
    public void func_184201_a(EntityEquipmentSlot slotIn, ItemStack stack) {
        switch (slotIn) {
            case HEAD:
            case CHEST:
            case LEGS:
            case FEET:
                this.inventory.getInventory().set(36 + slotIn.func_188454_b(), stack);
                return;
            default: {}
        }
    }

    public EnumHandSide func_184591_cq() {
        return EnumHandSide.RIGHT;
    }
}
