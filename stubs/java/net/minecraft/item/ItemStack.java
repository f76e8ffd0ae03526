// Stand-in of the game's ItemStack (Minecraft 1.12.2).
package net.minecraft.item;

public class ItemStack {
}
