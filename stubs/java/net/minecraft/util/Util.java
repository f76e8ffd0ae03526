// Stand-in of the game's Util (Minecraft 1.12.2): the operating system as the game reads it.
package net.minecraft.util;

import java.util.Locale;

public class Util {
    public enum EnumOS {
        LINUX, SOLARIS, WINDOWS, OSX, UNKNOWN
    }

    /** getOSType */
    public static EnumOS func_110647_a() {
        String name = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        if (name.contains("win")) return EnumOS.WINDOWS;
        if (name.contains("mac")) return EnumOS.OSX;
        if (name.contains("solaris") || name.contains("sunos")) return EnumOS.SOLARIS;
        if (name.contains("linux") || name.contains("unix")) return EnumOS.LINUX;
        return EnumOS.UNKNOWN;
    }
}
