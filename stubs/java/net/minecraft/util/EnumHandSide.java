// Stand-in of the game's EnumHandSide (Minecraft 1.12.2).
package net.minecraft.util;

public enum EnumHandSide {
    LEFT, RIGHT
}
