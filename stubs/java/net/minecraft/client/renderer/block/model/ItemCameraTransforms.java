// Stand-in of the game's ItemCameraTransforms (Minecraft 1.12.2): the transform types only.
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
    public enum TransformType {
        NONE, GUI, GROUND, FIXED
    }
}
