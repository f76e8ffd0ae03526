// Stand-in of the game's TextureManager (Minecraft 1.12.2): keeps the texture bound last and the
// textures asked for that no asset on the class path holds (the game would show its missing texture).
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    public ResourceLocation bound;
    public final Set<ResourceLocation> missing = new HashSet<>();

    /** bindTexture */
    public void func_110577_a(ResourceLocation location) {
        bound = location;
        String path = "/assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        if (TextureManager.class.getResource(path) == null) {
            missing.add(location);
        }
    }
}
