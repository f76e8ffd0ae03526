package net.optifine.shaders;

/** Test stand-in of Optifine's shader switch: the game counts Optifine as there when this class is. */
public class Shaders {
    public static int activeProgramID;
}
